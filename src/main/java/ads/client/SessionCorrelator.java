package ads.client;

/**
 * Ties the ads of one session together; it declares no methods.
 */
public interface SessionCorrelator {
}
