package ads.client;

/**
 * Told when an ad is clicked; it declares no methods.
 */
public interface ClickListener {
}
