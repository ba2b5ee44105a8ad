/*
 * Handles the reply to a shared-link lookup. A 200 reply with at least one piece saves the pieces,
 * logs share_link_received with the first piece's id and link, and opens that piece's link instead
 * of the shared URL; any other outcome opens the shared URL.
 */
package com.daldaro.hotgossip;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import java.io.IOException;

import app.entity.PieceManager;

import analytics.AnalyticsTracker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShareLinkCallback implements Callback<NewsResponse> {
    public final MainActivity activity;
    public final PieceManager pieceManager;
    public final String url;

    public ShareLinkCallback(MainActivity activity, PieceManager pieceManager, String url) {
        this.activity = activity;
        this.pieceManager = pieceManager;
        this.url = url;
    }

    @Override
    public final void onFailure(@NonNull Call<NewsResponse> call, @NonNull Throwable t) {
        // Only non-network failures are logged, as "ex" plus the exception's simple class name;
        // this path opens the URL without logging it as opened.
        if (!(t instanceof IOException)) {
            AnalyticsTracker analytics = activity.analytics;
            analytics.logEvent("news_id", "ex" + t.getClass().getSimpleName());
        }

        activity.openLink(this.url);
    }

    @Override
    public final void onResponse(@NonNull Call<NewsResponse> call, Response<NewsResponse> response) {
        AnalyticsTracker analytics = activity.analytics;

        // A non-200 status counts as no result even when a body with pieces is present.
        if (response == null || response.code() != 200 || response.body() == null
        || response.body().news == null || response.body().news.size() <= 0
        ) {
            analytics.logLinkOpened(this.url);
            activity.openLink(this.url);

            return;
        }

        pieceManager.savePieces(response.body().news, false);
        // Example: a reply whose first piece has id 42 logs news_id 42 and opens that piece's
        // link, even when it differs from the shared URL.
        Piece firstPiece = response.body().news.get(0);
        Bundle bundle = analytics.createBundle(true);
        bundle.putLong("news_id", firstPiece.id);
        bundle.putString("url", firstPiece.link);
        AnalyticsTracker.addCommonParams(bundle);
        analytics.logger.logEvent(bundle, "share_link_received");

        activity.openLink(firstPiece.link);
    }
}
