/*
 * Executor that posts each runnable to a Handler. The ClientHandler constructor sets kind 0 and
 * posts to that handler; the no-argument constructor sets kind 1 and builds a MainHandler on the
 * main Looper, so tasks run on the main thread. Both kinds post the same way.
 */
package gms.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Handler handler = this.handler;
        switch (kind) {
            case 0: {
                handler.post(runnable);
                return;
            }
            default: {
                handler.post(runnable);
                return;
            }
        }
    }

    public MainThreadExecutor(handlers.ClientHandler handler) {
        this.kind = 0;
        this.handler = handler;
    }

    public MainThreadExecutor() {
        this.kind = 1;
        this.handler = new threads.MainHandler(Looper.getMainLooper());
    }
}
