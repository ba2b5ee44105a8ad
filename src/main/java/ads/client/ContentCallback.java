package ads.client;

/**
 * Told of an ad's full-screen content; it declares no methods.
 */
public interface ContentCallback {
}
