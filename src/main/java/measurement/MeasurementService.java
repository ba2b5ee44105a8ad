/*
 * Gathers the service's parts as public fields that are set from outside. The check methods guard
 * against using a part that is not set yet.
 */
package measurement;

/**
 * The measurement service and its parts; a part is null until it is set up.
 */
public final class MeasurementService {
    public ServiceConfig config;
    public MeasurementSession session;
    public WorkerScheduler scheduler;
    public EventLogger eventLogger;
    public MeasurementPreferences preferences;
    public MeasurementLog log;

    public final MeasurementSession session() {
        return session;
    }

    /**
     * Throws IllegalStateException on null, so the caller fails here instead of meeting a
     * NullPointerException later.
     */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Each typed check only narrows checkComponent to one part.
     */
    public static void checkPreferences(MeasurementPreferences preferences) {
        checkComponent(preferences);
    }

    public static void checkEventLogger(EventLogger eventLogger) {
        checkComponent(eventLogger);
    }
}
