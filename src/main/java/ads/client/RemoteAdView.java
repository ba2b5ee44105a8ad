package ads.client;

/**
 * An ad view whose ad is managed by the ads SDK: manager is null until the ad is made.
 */
public final class RemoteAdView {
    /**
     * Null until the ad is made, so pausing needs a null check.
     */
    public AdPauseable manager;
}
