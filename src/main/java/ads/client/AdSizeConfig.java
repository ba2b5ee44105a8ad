package ads.client;

/**
 * The size of an ad; it declares no methods.
 */
public interface AdSizeConfig {
}
