package tracking;

import android.content.Context;

import monitor.SessionMonitor;

/**
 * The services a tracking component is given.
 */
public interface TrackingServices {
    androidx.activity.p_2 getUtilities();

    SessionMonitor getSessions();

    Context getContext();

    EventSink getEventSink();

    /**
     * The same TrackingLogger type that TrackingHub holds once it is set up.
     */
    TrackingLogger getLogger();
}
