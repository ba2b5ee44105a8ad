package tracking;

/**
 * Keeps tracking events until flushed.
 */
public interface TrackingLogger {
    /**
     * Called to write out the events kept so far.
     */
    void flush();
}
