package ads;

/** Whether ads are on now, for screens that hold no ad manager. */
public final class AdsFlags {
    public static final AdsFlags current = new AdsFlags();

    public boolean isEnabled() {
        // Stays false until AdsManager.getInstance has made the manager.
        return AdsManager.instance != null && AdsManager.instance.canShowAds();
    }
}
