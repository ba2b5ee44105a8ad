package com.daldaro.hotgossip;

import androidx.annotation.NonNull;

import com.daldaro.hotgossip.api.response.NewsResponse;

import java.io.IOException;

import app.entity.PieceManager;

import ti.b_2;
import ti.d_2;
import ti.z_2;

import tracking.AnalyticsTracker;

/**
 * Unlike ShareLinkCallback, this always opens the original URL; the response is only stored.
 */
public final class NewsUrlCallback implements d_2<NewsResponse> {
    public final MainActivity activity;
    public final PieceManager pieceManager;
    public final String url;

    public NewsUrlCallback(MainActivity activity, PieceManager pieceManager, String url) {
        this.activity = activity;
        this.pieceManager = pieceManager;
        this.url = url;
    }

    @Override
    public final void a(@NonNull b_2<NewsResponse> call, @NonNull Throwable t) {
        // I/O errors are not reported; other errors log "ex" plus their class name.
        if (!(t instanceof IOException)) {
            AnalyticsTracker analytics = activity.analytics;
            analytics.logFailure("news_url", "ex" + t.getClass().getSimpleName());
        }

        AnalyticsTracker analytics2 = activity.analytics;
        analytics2.logLinkOpened(this.url);
        activity.openLink(this.url);
    }

    @Override
    public final void b(@NonNull b_2<NewsResponse> call, z_2<NewsResponse> response) {
        // An empty result logs a failure, and the URL is still opened below.
        if (response == null || response.b == null || response.b.news == null || response.b.news.size() <= 0) {
            AnalyticsTracker analytics = activity.analytics;
            analytics.logFailure("news_url", "null+" + response.a.C);
        }
        else {
            this.pieceManager.savePieces(response.b.news, false);
        }

        // Reached on both outcomes, so the link always opens after a response.
        AnalyticsTracker analytics3 = activity.analytics;
        analytics3.logLinkOpened(this.url);
        activity.openLink(this.url);
    }
}
