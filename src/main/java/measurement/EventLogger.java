package measurement;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Logs the service's events: each is kept as origin, name, parameters and time.
 */
public final class EventLogger {
    public CampaignTracker campaignTracker;
    public final ArrayList events = new ArrayList();

    public final void logEvent(String origin, String name, Bundle parameters) {
        // Stamped with the wall clock at the moment of the call.
        logEventAt(System.currentTimeMillis(), parameters, origin, name);
    }

    public final void logEventAt(long timeMillis, Bundle parameters, String origin, String name) {
        // The parameter order differs from logEvent. Each event is stored as an array of origin,
        // name, parameters and time.
        events.add(new Object[] {origin, name, parameters, timeMillis});
    }
}
