/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no ad ever fills, so
 * the app's no-ad paths run. Only a test's own call to fillForTest gives one request an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

/** Loads native ads of a unit: every load fails with "no fill". */
public class AdLoader {
    private static final Map<String, NativeAd> testAds = new HashMap<>();

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        onLoaded = builder.onLoaded;
        adListener = builder.adListener;
    }

    /**
     * The request is ignored here, while the SDK sends it to its ad server.
     */
    public void loadAd(AdRequest request) {
        NativeAd ad;
        synchronized (testAds) {
            ad = testAds.remove(adUnitId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                onLoaded.onNativeAdLoaded(ad);
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /** The next load of the unit gets the ad. */
    public static void fillForTest(String adUnitId, NativeAd ad) {
        synchronized (testAds) {
            testAds.put(adUnitId, ad);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        /**
         * The context is ignored, unlike the SDK's builder, which requires one.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
