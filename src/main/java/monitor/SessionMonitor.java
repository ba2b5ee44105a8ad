package monitor;

/**
 * Watches the tracking sessions; it declares no methods.
 */
public interface SessionMonitor {
}
