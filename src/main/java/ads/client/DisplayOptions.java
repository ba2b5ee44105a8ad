package ads.client;

/**
 * How an ad is displayed; it declares no methods.
 */
public interface DisplayOptions {
}
