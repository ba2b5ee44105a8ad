package ads.client;

/**
 * Holds an ad response's info; it declares no methods.
 */
public interface ResponseInfoHolder {
}
