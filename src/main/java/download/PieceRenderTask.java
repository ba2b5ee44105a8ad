package download;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.api.job.PageDownloadClient;
import com.daldaro.hotgossip.database.model.Piece;

import java.util.concurrent.Semaphore;

/**
 * Loads one piece's page in an off-screen WebView the size of the screen; runs on the main
 * thread. PageDownloadClient takes over when the page finishes or fails.
 */
public final class PieceRenderTask implements Runnable {

    public final DownloadPiecesJob job;
    public final Handler handler;
    public final int pixels;
    public final String path;
    public final Piece piece;
    public final Semaphore semaphore;
    public final int width;

    public PieceRenderTask(DownloadPiecesJob job, Handler handler, int pixels, String path, Piece piece, Semaphore semaphore, int width) {
        this.job = job;
        this.handler = handler;
        this.pixels = pixels;
        this.path = path;
        this.piece = piece;
        this.semaphore = semaphore;
        this.width = width;
    }

    @Override
    public void run() {
        try {
            // Application context, so the WebView does not hold on to a screen that may be gone.
            WebView view = new WebView(job.getApplicationContext());
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            // No parent ever lays out an off-screen view, so it is measured and laid out by hand
            // to width by pixels; otherwise it would render with no size.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(pixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, pixels);
            // Set before loading so the client sees the page finish; the semaphore is handed on to
            // it.
            view.setWebViewClient(new PageDownloadClient(job, handler, pixels, path, piece, semaphore));
            view.loadUrl(piece.link);
        } catch (Throwable t) {
            // No WebView to render with (e.g. it is being updated): go on with the next piece
            Log.d("PieceRenderTask", "render " + piece.id, t);
            // Released here only when setup fails, so the loop waiting on it does not stall.
            semaphore.release();
        }
    }
}
