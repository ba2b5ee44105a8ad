package ads.client;

/**
 * The options of an ad's content; it declares no methods.
 */
public interface ContentOptions {
}
