package ads.client;

/**
 * A message passed to an ad's listener; it holds no fields.
 */
public final class AdMessage {
}
