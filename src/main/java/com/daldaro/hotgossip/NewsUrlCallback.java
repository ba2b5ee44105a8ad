/*
 * Handles the reply to a news lookup for a URL and, whatever the outcome, logs the link as opened
 * and opens it in the activity. Returned pieces are saved first when the body holds at least one.
 */
package com.daldaro.hotgossip;

import androidx.annotation.NonNull;

import com.daldaro.hotgossip.api.response.NewsResponse;

import java.io.IOException;

import app.entity.PieceManager;

import analytics.AnalyticsTracker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsUrlCallback implements Callback<NewsResponse> {
    public final MainActivity activity;
    public final PieceManager pieceManager;
    public final String url;

    public NewsUrlCallback(MainActivity activity, PieceManager pieceManager, String url) {
        this.activity = activity;
        this.pieceManager = pieceManager;
        this.url = url;
    }

    @Override
    public final void onFailure(@NonNull Call<NewsResponse> call, @NonNull Throwable t) {
        // Network errors arrive as IOException and are not logged; any other failure logs "ex"
        // followed by its simple class name.
        if (!(t instanceof IOException)) {
            AnalyticsTracker analytics = activity.analytics;
            analytics.logEvent("news_url", "ex" + t.getClass().getSimpleName());
        }

        activity.analytics.logLinkOpened(this.url);
        activity.openLink(this.url);
    }

    @Override
    public final void onResponse(@NonNull Call<NewsResponse> call, Response<NewsResponse> response) {
        if (response == null || response.body() == null || response.body().news == null || response.body().news.size() <= 0) {
            AnalyticsTracker analytics = activity.analytics;
            // Example: a reply with status 204 and no body logs "null+204".
            analytics.logEvent("news_url", "null+" + response.code());
        }
        else {
            this.pieceManager.savePieces(response.body().news, false);
        }

        activity.analytics.logLinkOpened(this.url);
        activity.openLink(this.url);
    }
}
