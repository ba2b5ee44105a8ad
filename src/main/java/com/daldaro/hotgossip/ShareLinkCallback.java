package com.daldaro.hotgossip;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import java.io.IOException;

import app.entity.PieceManager;

import ti.b_2;
import ti.d_2;
import ti.z_2;

import tracking.AnalyticsTracker;

/**
 * Resolves a shared link through the news API. If anything fails, it still opens the original URL.
 */
public final class ShareLinkCallback implements d_2<NewsResponse> {
    public final MainActivity activity;
    public final PieceManager pieceManager;
    public final String url;

    public ShareLinkCallback(MainActivity activity, PieceManager pieceManager, String url) {
        this.activity = activity;
        this.pieceManager = pieceManager;
        this.url = url;
    }

    @Override
    public final void a(@NonNull b_2<NewsResponse> call, @NonNull Throwable t) {
        // I/O errors are not reported. Other errors log their class name, e.g.
        // "exIllegalStateException".
        if (!(t instanceof IOException)) {
            AnalyticsTracker analytics = activity.analytics;
            analytics.logFailure("news_id", "ex" + t.getClass().getSimpleName());
        }

        activity.openLink(this.url);
    }

    @Override
    public final void b(@NonNull b_2<NewsResponse> call, z_2<NewsResponse> response) {
        AnalyticsTracker analytics = activity.analytics;

        // A null response, a code other than 200, or no news falls back to the original URL.
        if (response == null || response.a.C != 200 || response.b == null
        || response.b.news == null || response.b.news.size() <= 0
        ) {
            analytics.logLinkOpened(this.url);
            activity.openLink(this.url);

            return;
        }

        // Saves every returned piece, but opens only the first piece's link, not the shared URL.
        pieceManager.savePieces(response.b.news, false);
        Piece firstPiece = response.b.news.get(0);
        AnalyticsTracker analytics2 = activity.analytics;
        Bundle bundle = analytics2.createBundle(true);
        bundle.putLong("news_id", firstPiece.id);
        bundle.putString("url", firstPiece.link);
        AnalyticsTracker.addCommonParams(bundle);
        analytics2.logger.logEvent(bundle, "share_link_received");

        activity.openLink(firstPiece.link);
    }
}
