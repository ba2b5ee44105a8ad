/*
 * Ties ad loading, event-bus handlers, share analytics and the rate and share-reward prompts into
 * one base for its subclasses. onCreate fetches the singleton helpers that the other methods
 * dereference without null checks, so it must run first. onResume registers with the default
 * EventBus, requests ads and stores this activity in the application, while onPause unregisters,
 * so the subscribed handlers receive events only between those two calls. Interstitials are loaded
 * by loadInterstitial into the interstitialAd field, and onInterstitialEvent covers the screen
 * with a progress dialog that a posted DelayedDismiss handles later. Share outcomes arrive both as
 * a sticky ShareEvent and through onActivityResult.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.social.ShareManager;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;
import ads.AppOpenLoader;
import analytics.AnalyticsTracker;
import app.settings.AppConfig;
import app.settings.AppPreferences;
import billing.BillingManager;
import callbacks.LoadCallback;
import rating.RateHelper;
import tasks.DelayedDismiss;

/**
 * Base activity that manages ad loading, premium, share rate prompts, and common lifecycle hooks.
 */
public abstract class BaseAdActivity extends AppCompatActivity
{
    // ── public state ─────────────────────────────────────────────────────────────

    public InterstitialAd  interstitialAd;
    /**
     * Appended to the share_cancel_ and share_fail_ event names in onActivityResult; if it is
     * still null there, string concatenation yields names such as share_cancel_null.
     */
    public String         shareId     = null;
    public AnalyticsTracker analytics;
    /**
     * Preferences helper that onShareCompleteEvent asks whether to grant and record the share
     * reward.
     */
    public AppPreferences rateManager;
    public AdsManager     adsManager;
    public BillingManager billing;

    // ── handler and result launcher ──────────────────────────────────────────────

    public final Handler handler = new Handler();
    /**
     * registerForActivityResult must be called before the activity is started, and a field
     * initializer runs during construction, which meets that rule; results are handed to a
     * LoadCallback built on this activity.
     */
    public final ActivityResultLauncher resultLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LoadCallback(this));

    public static final int DEFAULT_VALUE = 0;

    /** The load of an interstitial for this activity. */
    public abstract class AdPresenter extends InterstitialAdLoadCallback
    {
        /**
         * Lets code that holds only the callback reach the activity that started the load.
         */
        public final BaseAdActivity activity = BaseAdActivity.this;
    }

    // ── terms dialog ─────────────────────────────────────────────────────────────

    /**
     * Displays the Terms of Service / Privacy Policy dialog with linkified text.
     */
    public final void showTermsDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SpannableString str = new SpannableString(
                getString(R.string.privacy_terms_dialog_text,
                        getString(R.string.privacy_terms),
                        getString(R.string.terms_service)));
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // formatted text into link spans.
        Linkify.addLinks(str, Linkify.ALL);
        builder.setMessage(str)
                .setPositiveButton(android.R.string.ok, new DismissDialogListener2())
                .setTitle(R.string.privacy_terms_dialog_title);

        // The dialog is shown before findViewById because AlertDialog only builds its message view
        // when shown; without LinkMovementMethod the link spans would not react to taps.
        Dialog d = builder.create();
        d.show();
        ((TextView) d
                .findViewById(android.R.id.message))
                .setMovementMethod(LinkMovementMethod.getInstance());
    }

    // ── ad helpers ───────────────────────────────────────────────────────────────

    /**
     * Requests app-open and interstitial ads if the current config enables them.
     */
    public final void requestAdsIfNeeded()
    {
        // With interstitialOnStart the ads manager makes the request; otherwise this activity
        // preloads its own interstitial silently, so it is stored but not shown.
        if (AppConfig.interstitialOnStart) {
            adsManager.requestAds(this);
        } else {
            loadInterstitial(true);
        }

        if (AppConfig.appOpenUse) {
            AdsManager m = adsManager;
            // The high-value unit is tried before the low-value one, and each unit gets its own
            // request.
            ArrayList<String> list = new ArrayList<>();
            list.add(AppConfig.highValueAppopen);
            list.add(AppConfig.lowValueAppopen);
            for (String str : list) {
                // skip units requested within the last hour
                if (m.appOpenAds.containsKey(str)
                        && (Long) m.appOpenLoadTimes.get(str) + 3600000L >= System.currentTimeMillis()
                        || !AdsManager.adsEnabled || !m.canShowAds() || str == null) {
                    continue;
                }
                // The time is stored before the load starts. A unit is skipped only while it also
                // has an entry in appOpenAds: stored at t, it is skipped until now passes t +
                // 3,600,000 ms, and a unit without a cached ad is requested again on every call.
                m.appOpenLoadTimes.put(str, System.currentTimeMillis());
                AppOpenAd.load(this, str, new AdRequest.Builder().build(), new AppOpenLoader(m, str));
            }
        }
    }

    /**
     * Loads an interstitial ad for this activity. {@code silently} keeps the ad from being shown once loaded.
     *
     * @param silently whether to skip showing the ad once it has loaded
     */
    public final void loadInterstitial(boolean silently)
    {
        // Only a silent preload checks the global switch; a visible request depends on canShowAds
        // below.
        if (silently && !AdsManager.adsEnabled) {
            return;
        }

        // A subclass that returns null from getInterstitialUnitId turns interstitials off for that
        // activity.
        if (adsManager.canShowAds() && getInterstitialUnitId() != null) {
            final String key = getInterstitialUnitId();
            AdPresenter callback = new AdPresenter() {
                // A failed load leaves interstitialAd as it was.
                @Override
                public final void onAdFailedToLoad(LoadAdError error)
                {
                }

                @Override
                public final void onAdLoaded(InterstitialAd ad)
                {
                    // Full-screen events of the loaded ad are routed to a PresenterCallback built
                    // from this loader.
                    ad.setFullScreenContentCallback(new PresenterCallback(this));
                    BaseAdActivity activity = BaseAdActivity.this;
                    activity.interstitialAd = ad;
                    // A visible load re-enters onInterstitialEvent with a null event; because
                    // interstitialAd is now set, it shows the progress dialog instead of starting
                    // another load, as long as the manager still reports an interstitial ready.
                    if (!silently) {
                        activity.onInterstitialEvent(null);
                    }
                }
            };
            InterstitialAd.load(this, key, new AdRequest.Builder().build(), callback);
        }
    }

    /**
     * Called when the ad manager has finished initialising.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdsManagerReady(AdsManager.ReadyEvent event)
    {
        requestAdsIfNeeded();
    }

    // ── lifecycle ────────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // onResume and the event handlers use these singletons without null checks, so they have
        // to be set here.
        analytics = AnalyticsTracker.getInstance(this);
        rateManager = AppPreferences.getInstance(this);
        adsManager = AdsManager.getInstance(this);
        billing = BillingManager.getInstance(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialEvent(AdsManager.InterstitialEvent event)
    {
        // Nothing happens unless the manager reports an interstitial is ready.
        if (adsManager.isInterstitialReady()) {
            if (interstitialAd != null) {
                // A non-cancelable progress dialog covers the screen, and DelayedDismiss receives
                // it after interstitialShowDelayMs.
                Dialog dialog = new AlertDialog.Builder(this)
                        .setView(R.layout.dialog_with_progress)
                        .setCancelable(false)
                        .create();
                dialog.show();
                handler.postDelayed(new DelayedDismiss(this, 2, dialog),
                        AppConfig.interstitialShowDelayMs);
            } else {
                // With nothing loaded yet, a visible load is started; its onAdLoaded calls back
                // here.
                loadInterstitial(false);
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with register in onResume; sticky share events posted while paused are delivered
        // on the next register.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPremiumRequested(BillingManager.PremiumEvent event)
    {
        AnalyticsTracker analytics = this.analytics;
        // Logs a generic and a product-specific event with one shared bundle, for example iap_open
        // and iap_open_monthly for productId monthly, and then opens the premium screen.
        String sku = event.productId;
        Bundle bundle = analytics.createBundle(true);
        analytics.logger.logEvent(bundle, "iap_open");
        analytics.logger.logEvent(bundle, "iap_open_" + sku);
        startActivity(new Intent(this, PremiumActivity.class));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registering also delivers any pending sticky ShareEvent to onShareCompleteEvent straight
        // away.
        EventBus.getDefault().register(this);
        requestAdsIfNeeded();
        analytics.trackResume();
        // Overwritten on every resume, so the field holds the most recently resumed activity.
        GossipApplication.instance.pendingPayload = this;
    }

    /**
     * Handles share-complete events and triggers the share-to-rate prompt when appropriate.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN)
    public void onShareCompleteEvent(ShareManager.ShareEvent event)
    {
        // Removing the sticky event first keeps it from being delivered again on the next
        // register.
        EventBus.getDefault().removeStickyEvent(event);

        RateHelper helper = RateHelper.getInstance(this);
        boolean shown = false;

        if (AppConfig.rateAfterShare) {
            boolean doShow = false;
            // The share-to-rate prompt is considered only if the user has not rated, and only if
            // the rate dialog was last shown within the past 86,400,000 ms (24 hours).
            if (!helper.prefs.getBoolean("pref_rate_rated_new", false)) {
                SharedPreferences prefs = helper.prefs;
                long lastRateShow = prefs.getLong("app_rate_lasttime_show",
                        0);
                // For example, a last show at t = 1,000 ms passes for a share at t = 50,000,000
                // but fails at t = 90,000,000, and a stored value of 0 fails for any current clock
                // time.
                if (lastRateShow + 86400000 >= System.currentTimeMillis()) {
                    boolean alreadyPrompted = prefs.getBoolean(
                            "app_rate_share_shown", false);
                    // The flag is written before the prompt appears, so this share-triggered
                    // prompt comes up at most once while the flag stays set.
                    if (!alreadyPrompted) {
                        prefs.edit().putBoolean("app_rate_share_shown", true)
                                .apply();
                    }
                    doShow = !alreadyPrompted;
                } else {
                    doShow = false;
                }
            }
            if (doShow) {
                AnalyticsTracker analytics = this.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "rate_share_prompt");
                helper.showRate(this);
                // shown suppresses the thank-you dialog below, so one share never opens two
                // dialogs.
                shown = true;
            }
        }

        // The reward does not depend on the rate prompt: it records the action, credits the ads
        // manager and posts a sticky refresh event that a news list receives even if it subscribes
        // later.
        if (rateManager.shouldAskShare()) {
            rateManager.recordShareRewardActed();
            AdsManager.getInstance(this).countShare(3);
            EventBus.getDefault().postSticky(new BaseNewsListFragment.RefreshFeedEvent());
            if (!shown) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.share_reward_thanks)
                        .setPositiveButton(android.R.string.ok, new CancelDialogListener())
                        .create()
                        .show();
            }
        }
    }

    // ── overridable hooks ────────────────────────────────────────────────────────

    public void onAdsToggled(boolean enabled)
    {
    }

    public String getInterstitialUnitId()
    {
        // Subclasses may override this; returning null stops loadInterstitial from loading
        // anything.
        return AppConfig.adunitInterstitialDefault;
    }

    // ── activity result handler ──────────────────────────────────────────────────

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent extra)
    {
        // Only the share request code is handled here; any other result is left to the superclass.
        super.onActivityResult(requestCode, resultCode, extra);
        if (requestCode != 0x179F) { // 6055 = share intent
            return;
        }

        if (resultCode == RESULT_OK) {
            // Below API 22 a successful share is logged here with an empty second argument; on
            // newer versions this branch logs nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                AnalyticsTracker.getInstance(this)
                        .logShare(shareId, "");
            }
        } else if (resultCode == RESULT_CANCELED) {
            AnalyticsTracker analytics = AnalyticsTracker.getInstance(this);
            String id = shareId;
            String name = "share_cancel_" + id;
            Bundle bundle = analytics.createBundle(true);
            analytics.logger.logEvent(bundle, name);
        } else {
            // Any result other than OK or CANCELED, including custom codes, is logged as a
            // failure.
            AnalyticsTracker analytics = AnalyticsTracker.getInstance(this);
            String id = shareId;
            String name = "share_fail_" + id;
            Bundle bundle = analytics.createBundle(true);
            analytics.logger.logEvent(bundle, name);
        }
    }
}
