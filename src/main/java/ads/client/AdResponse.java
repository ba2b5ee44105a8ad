package ads.client;

/**
 * The response to an ad request; it holds no fields here.
 */
public final class AdResponse {
}
