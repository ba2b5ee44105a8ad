package ads.client;

/**
 * Handles an ad's app events; it declares no methods.
 */
public interface AppEventHandler {
}
