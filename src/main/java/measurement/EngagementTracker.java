package measurement;

/**
 * Adds up the time the user is engaged with the app.
 */
public final class EngagementTracker {
    public Object pendingTask;
    public long engagedMillis;
    public long lastStartMillis;

    public final void recordEngagement(long nowMillis, boolean force, boolean log) {
        // Only a started, forward span counts. For example, a start of 1000 and now 1600 adds 600.
        if (lastStartMillis > 0 && nowMillis > lastStartMillis) {
            engagedMillis += nowMillis - lastStartMillis;
        }
        // Reset even when nothing was added, so no span is counted twice.
        lastStartMillis = 0;
    }
}
