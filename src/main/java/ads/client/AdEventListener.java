package ads.client;

/**
 * Told of an ad's events: here, that it failed to load.
 */
public interface AdEventListener {
    /**
     * MainThreadTask calls this with the failure it reports.
     */
    void onAdFailedToLoad(ErrorParcel error);
}
