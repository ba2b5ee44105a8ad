package measurement;

import com.google.android.gms.internal.ads.ll0;

/**
 * The app going to the background: when, and the holder of the session manager to tell.
 */
public final class BackgroundEvent {
    /**
     * This class only carries the ll0 value along with the two times.
     */
    public final ll0 callback;
    public final long timestampMillis;
    public final long elapsedMillis;

    public BackgroundEvent(ll0 callback, long timestampMillis, long elapsedMillis) {
        this.callback = callback;
        this.timestampMillis = timestampMillis;
        this.elapsedMillis = elapsedMillis;
    }
}
