package measurement;

import android.os.Handler;

/**
 * Work posted to run later on a handler; cancel takes it off.
 */
public final class ScheduledTask {
    public final Handler handler;
    public final Runnable work;

    public ScheduledTask(Handler handler, Runnable work) {
        this.handler = handler;
        this.work = work;
    }

    public final void cancel() {
        // Removes every pending post of this runnable on the handler. A run already in progress is
        // not stopped.
        handler.removeCallbacks(work);
    }
}
