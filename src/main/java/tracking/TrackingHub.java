package tracking;

/**
 * Holds the tracking logger once it is set up.
 */
public final class TrackingHub {
    public TrackingLogger logger;

    /**
     * Any non-null part passes; null throws IllegalStateException.
     */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
