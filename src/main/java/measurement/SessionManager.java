package measurement;

import android.os.Looper;

/**
 * Follows the app's sessions: whether it is in the background, and the engagement time.
 */
public final class SessionManager {
    public Object owner;
    public boolean inBackground;
    public final EngagementTracker engagementTracker = new EngagementTracker();
    public Looper looper;

    public final void checkOnThread() {
        // With no looper set, any thread may call. Otherwise only that looper's thread may.
        if (looper != null && Looper.myLooper() != looper) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
