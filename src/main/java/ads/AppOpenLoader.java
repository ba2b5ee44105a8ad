package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Keeps a loaded app-open ad of one unit for the next time the app comes to the front. */
public final class AppOpenLoader extends AppOpenAd.AppOpenAdLoadCallback {
    private final AdsManager manager;
    private final String unit;

    public AppOpenLoader(AdsManager manager, String unit) {
        this.manager = manager;
        this.unit = unit;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // A later load for the same unit replaces the kept ad and its load time.
        manager.appOpenAds.put(unit, ad);
        manager.appOpenLoadTimes.put(unit, System.currentTimeMillis());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
