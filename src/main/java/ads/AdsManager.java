/*
 * Keeps one app-wide manager that decides whether ads may show and holds loaded full-screen ads by
 * unit. Ads need the service started, no subscription and no running ad-free reward, and
 * interstitials also need 60000 ms since the last one. Each loaded interstitial is stored with its
 * load time and announced by an InterstitialEvent, so a screen can call showInterstitial, which
 * shows the newest and records the time.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import analytics.AnalyticsTracker;
import app.settings.AppConfig;
import billing.BillingManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Which ads may show, and the loaded full-screen ads. Premium users and users with ad-free reward
 * days see none.
 */
public final class AdsManager {
    /**
     * Set only by getInstance; AdsFlags reads it so it can answer without a Context.
     */
    static AdsManager instance;

    /** Whether the ad service started. */
    public static boolean adsEnabled = false;

    /** Interstitials are at least this far apart. */
    private static final long INTERSTITIAL_INTERVAL_MS = 60000L;

    /**
     * Posted on the EventBus once, when the single instance is first made.
     */
    public static final class ReadyEvent {
    }

    /** Asks the screen in front to show an interstitial. */
    public static final class InterstitialEvent {
    }

    public final Context context;
    public final SharedPreferences prefs;
    public final AnalyticsTracker analytics;
    public final HashMap<String, AppOpenAd> appOpenAds = new HashMap<>();
    public final HashMap<String, Long> appOpenLoadTimes = new HashMap<>();
    /**
     * Interstitials by unit, with their load times in interstitialLoadTimes; showing one removes
     * it here but leaves its time behind.
     */
    public final HashMap<String, InterstitialAd> interstitialAds = new HashMap<>();
    public final HashMap<String, Long> interstitialLoadTimes = new HashMap<>();

    private AdsManager(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        analytics = AnalyticsTracker.getInstance(context);
        adsEnabled = true;
    }

    /**
     * The first call builds the instance from the application context and posts ReadyEvent; later
     * calls ignore their context.
     */
    public static synchronized AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context.getApplicationContext());
            EventBus.getDefault().post(new ReadyEvent());
        }
        return instance;
    }

    /**
     * The reward preference defaults to 0, so with no reward earned the time test passes.
     */
    public boolean canShowAds() {
        return adsEnabled && !BillingManager.getInstance(context).isSubscribed()
                && System.currentTimeMillis() >= prefs.getLong("pref_ads_reward_until", 0L);
    }

    /** Ads may show and the last interstitial is far enough back. */
    public boolean isInterstitialReady() {
        // With no interstitial yet recorded the last time is 0, so the gap test passes; after one
        // shown at time t, it passes again from t + 60000.
        return canShowAds()
                && System.currentTimeMillis() - prefs.getLong("pref_ads_last_interstitial", 0L) >= INTERSTITIAL_INTERVAL_MS;
    }

    public void recordAdShown() {
        prefs.edit().putLong("pref_ads_last_interstitial", System.currentTimeMillis()).apply();
    }

    /** Ad-free days, added after any already earned. */
    public void addRewardDays(int days) {
        // Extends from whichever is later, now or the current end, so with 2 days left, adding 3
        // leaves 5. The long factor keeps days * 86400000 from overflowing int.
        long from = Math.max(System.currentTimeMillis(), prefs.getLong("pref_ads_reward_until", 0L));
        prefs.edit().putLong("pref_ads_reward_until", from + days * 86400000L).apply();
    }

    /** A share earns ad-free days. */
    public void countShare(int days) {
        prefs.edit().putInt("pref_ads_share_count", prefs.getInt("pref_ads_share_count", 0) + 1).apply();
        addRewardDays(days);
    }

    /** Loads the interstitials of both values; a loaded one asks to be shown. */
    public void requestAds(Activity activity) {
        for (final String unit : new String[]{AppConfig.highValueInterstitial, AppConfig.lowValueInterstitial}) {
            InterstitialAd.load(activity, unit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAds.put(unit, ad);
                    interstitialLoadTimes.put(unit, System.currentTimeMillis());
                    EventBus.getDefault().post(new InterstitialEvent());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                }
            });
        }
    }

    public void showInterstitial(Activity activity, InterstitialAd ad) {
        ad.show(activity);
        recordAdShown();
    }

    /** Shows the newest loaded interstitial, if any. */
    public void showInterstitial(Activity activity) {
        String newest = null;
        // Keeps the unit with the largest load time; on a tie, whichever unit the map yields first
        // stays.
        for (String unit : interstitialAds.keySet()) {
            if (newest == null || interstitialLoadTimes.get(unit) > interstitialLoadTimes.get(newest)) {
                newest = unit;
            }
        }
        // With a null activity nothing is removed, so the ad stays for a later call.
        if (newest != null && activity != null) {
            showInterstitial(activity, interstitialAds.remove(newest));
        }
    }
}
