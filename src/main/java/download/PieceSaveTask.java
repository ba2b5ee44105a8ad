package download;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.api.job.PageDownloadClient;
import com.daldaro.hotgossip.database.model.Piece;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;

/**
 * Saves a rendered page as a web archive at path and stores where and when on the piece. Runs on
 * its own thread: the WebView is used on the main thread through handler, the database here.
 * Releases the semaphore when done, so the download loop can go on.
 */
public final class PieceSaveTask implements Runnable {

    /** Shorter than the download loop's wait for the semaphore. */
    private static final long SAVE_TIMEOUT_SECONDS = 60;

    public final PageDownloadClient client;
    public final Handler handler;
    public final WebView view;
    public final int pixels;
    public final String path;
    public final Piece piece;
    public final Semaphore semaphore;

    public PieceSaveTask(PageDownloadClient client, Handler handler, WebView view, int pixels, String path, Piece piece, Semaphore semaphore) {
        this.client = client;
        this.handler = handler;
        this.view = view;
        this.pixels = pixels;
        this.path = path;
        this.piece = piece;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        final DownloadPiecesJob job = client.job;
        // Lets this thread wait for saveWebArchive's callback, which arrives on the main thread.
        final CountDownLatch done = new CountDownLatch(1);
        // One-element array so the lambda can hand the path back; written before countDown and
        // read after await, which orders the two.
        final String[] savedPath = new String[1];
        try {
            handler.post(() -> {
                // The whole screen's height of the page, as laid out for reading
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(pixels, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, view.getWidth(), pixels);
                // With autoname false, path is the file name used as it is; the callback gets null
                // when saving fails.
                view.saveWebArchive(path, false, value -> {
                    savedPath[0] = value;
                    done.countDown();
                });
            });

            // A timeout or a null path counts as a failure and is logged instead of stored.
            if (done.await(SAVE_TIMEOUT_SECONDS, TimeUnit.SECONDS) && savedPath[0] != null) {
                piece.downloaded_url = savedPath[0];
                piece.downloaded_date = System.currentTimeMillis();
                // The database is written from this thread, not the main one.
                job.pieceRepository.savePieces(Collections.singletonList(piece), true);
                job.downloadedCount++;
            } else {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(job.getApplicationContext());
                Bundle bundle = analyticsTracker.createBundle(true);
                bundle.putLong("news_id", piece.id);
                bundle.putString("url", piece.link);
                AnalyticsTracker.addCommonParams(bundle);
                analyticsTracker.logger.logEvent(bundle, "readlater_download_error");
            }
        } catch (Throwable t) {
            Log.d("PieceSaveTask", "save " + piece.id, t);
        } finally {
            // destroy has to run on the main thread like every WebView call; being in finally, it
            // also runs after a failure.
            handler.post(view::destroy);
            // Released in finally so every path, even an exception, lets the download loop go on.
            semaphore.release();
        }
    }
}
