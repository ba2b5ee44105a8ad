package ads.client;

/**
 * Told how an ad request went; it declares no methods.
 */
public interface RequestCallback {
}
