/*
 * Posts work to a Handler bound to the worker looper and lets code assert that it is running on
 * that looper's thread.
 */
package measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the measurement work on its own worker thread.
 */
public final class WorkerScheduler {
    public final Handler handler;

    public WorkerScheduler(Looper workerLooper) {
        this.handler = new Handler(workerLooper);
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Throws when called from any other thread, including a thread with no looper, where myLooper
     * is null.
     */
    public final void checkOnWorkerThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
