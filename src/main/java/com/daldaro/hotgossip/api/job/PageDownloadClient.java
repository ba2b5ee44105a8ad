/*
 * Drives the WebView load for one piece being saved for offline reading. When the page finishes
 * loading, it starts a new thread running PieceSaveTask with the view, target path, height, piece
 * and semaphore. When the main page fails, it releases the semaphore and logs an analytics event.
 */
package com.daldaro.hotgossip.api.job;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.concurrent.Semaphore;

import analytics.AnalyticsTracker;

import download.PieceSaveTask;

public final class PageDownloadClient extends WebViewClient {

    public static final int ZERO = 0;
    public final Handler handler;
    public final int pixels;
    public final String path;
    public final Piece piece;
    public final Semaphore semaphore;
    public final DownloadPiecesJob job;

    /**
     * Keeps the job for its application context and the semaphore shared across one
     * DownloadPiecesJob run.
     */
    public PageDownloadClient(DownloadPiecesJob job, Handler handler, int pixels, String path, Piece piece, Semaphore semaphore) {
        this.job = job;
        this.handler = handler;
        this.pixels = pixels;
        this.path = path;
        this.piece = piece;
        this.semaphore = semaphore;
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Run the save op on a background thread
        new Thread(
                new PieceSaveTask(this,
                        handler,
                        view,
                        pixels,
                        path,
                        piece,
                        semaphore)
        ).start();

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Sub-resource errors report a different failingUrl and are ignored. Only a main-page
        // error gives up the semaphore, which in DownloadPiecesJob lets the next tryAcquire
        // proceed before its 65-second timeout.
        if (view.getUrl().equals(failingUrl)) {
            //only react to errors of the main page
            semaphore.release();

            // Track the error
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(job.getApplicationContext());
            // The event carries the piece id and link plus the common params.
            Bundle bundle = analyticsTracker.createBundle(true);
            bundle.putLong("news_id", piece.id);
            bundle.putString("url", piece.link);
            AnalyticsTracker.addCommonParams(bundle);
            analyticsTracker.logger.logEvent(bundle, "readlater_download_error");
        }
    }
}
