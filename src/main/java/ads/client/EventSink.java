package ads.client;

/**
 * Where an ad's events go; it declares no methods.
 */
public interface EventSink {
}
