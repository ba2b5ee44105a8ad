/*
 * Adds anchored adaptive banners to the ad-aware base activity. onPostCreate looks up the
 * container and progress views and then builds one banner, or a low-value and high-value pair when
 * useHighValueBannerVariation is set; each banner is kept in bannerViews. Building a banner only
 * attaches it: requests are sent by refreshBanners, which runs on resume, when the ads manager
 * reports ready, and after a config update has rebuilt the banners. The container's parent follows
 * canShowAds and is hidden with INVISIBLE, so the layout keeps its space.
 */
package app.clicklisteners;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.daldaro.hotgossip.R;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.AdsManager;
import analytics.AnalyticsTracker;
import app.settings.AppConfig;
import events.ConfigUpdatedEvent;

public abstract class BaseBannerActivity extends BaseAdActivity
{
    public final LinkedList<AdView> bannerViews = new LinkedList<>();
    public ProgressBar adProgress;
    public FrameLayout adContainer;

    /**
     * Subclasses may override this; returning GONE makes loadBanner build no view at all.
     */
    public int getBannerVisibility()
    {
        return adsManager.canShowAds() ? View.VISIBLE : View.GONE;
    }

    /**
     * strict only matters for failures: a strict banner's failed load leaves the progress bar as
     * it is, a non-strict one hides it, and onAdLoaded hides it in either case.
     */
    public final void loadBanner(String unitId, boolean strict)
    {
        // The parent keeps its space but shows nothing.
        if (getBannerVisibility() == View.GONE) {
            adProgress.setVisibility(View.GONE);
            ((View) adContainer.getParent()).setVisibility(View.INVISIBLE);
            return;
        }

        final AdView view = new AdView(this);
        // Kept in the list so that refreshBanners can request ads for it and
        // onFirebaseConfigUpdated can remove it.
        bannerViews.add(view);
        view.setAdUnitId(unitId);

        view.setAdListener(new AdListener()
        {
            @Override
            public final void onAdFailedToLoad(LoadAdError error)
            {
                if (!strict) {
                    BaseBannerActivity.this.adProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onAdClicked()
            {
                // Each click is logged twice, to logger as banner_click and to facebookLogger as
                // AdClick, with the unit id in both.
                AnalyticsTracker analyticsTracker = BaseBannerActivity.this.analytics;
                Bundle bundle = analyticsTracker.createBundle(true);
                bundle.putString("unit_id", unitId);
                AnalyticsTracker.addCommonParams(bundle);
                analyticsTracker.logger.logEvent(bundle, "banner_click");
                Bundle bundle2 = new Bundle();
                bundle2.putString("fb_content_type", "banner");
                bundle2.putString("fb_content_id", unitId);
                analyticsTracker.facebookLogger.logEvent(bundle2, "AdClick");
            }

            @Override
            public final void onAdImpression()
            {
                AnalyticsTracker tracker
                        = BaseBannerActivity.this.analytics;
                Bundle bundle = tracker.createBundle(true);
                bundle.putString("unit_id", unitId);
                AnalyticsTracker.addCommonParams(bundle);
                tracker.logger.logEvent(bundle, "banner_shown");
                Bundle fbBundle = new Bundle();
                fbBundle.putString("fb_content_type", "banner");
                fbBundle.putString("fb_content_id", unitId);
                tracker.facebookLogger.logEvent(fbBundle, "AdImpression");
            }

            @Override
            public final void onAdLoaded()
            {
                BaseBannerActivity.this.adProgress.setVisibility(View.GONE);
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Width in dp is pixels divided by density, truncated; for example, 1080 px at density
        // 2.75 gives 392 dp for the adaptive size.
        int widthDp = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
        view.setAdSize(adSize);
        // The spinner stays visible until onAdLoaded or a non-strict failure hides it.
        adProgress.setVisibility(View.VISIBLE);
        adContainer.addView(view);
        updateContainerVisibility();
    }

    public final void refreshBanners()
    {
        // Nothing is requested when ads are disabled globally or when no banner was built, for
        // example after loadBanner returned early.
        if (AdsManager.adsEnabled && bannerViews.size() != 0) {
            Iterator it = bannerViews.iterator();

            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Every element is created as an AdView in loadBanner, so this cast holds.
                AdView banner = (AdView) it.next();
                // Every call sends a fresh request for every banner in the list.
                banner.loadAd(new AdRequest.Builder().build());
            }
        }

    }

    public final void updateContainerVisibility()
    {
        ((View) adContainer.getParent()).setVisibility(getBannerVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onAdsManagerReady(AdsManager.ReadyEvent event)
    {
        super.onAdsManagerReady(event);
        // super requests interstitial and app-open ads, and then the banners are reloaded.
        refreshBanners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirebaseConfigUpdated(ConfigUpdatedEvent event)
    {
        adProgress.setVisibility(View.VISIBLE);
        // The old banner views are taken out of the container and the list before new ones are
        // built from the updated config.
        for (Iterator it = bannerViews.iterator(); it.hasNext(); ) {
            View view = (View) it.next();
            adContainer.removeView(view);
            it.remove();
        }
        // Rebuilds with the same choice of units as onPostCreate, now reading the updated config.
        if (AppConfig.useHighValueBannerVariation) {
            loadBanner(AppConfig.lowValueBanner, false);
            loadBanner(AppConfig.highValueBanner, true);
        } else {
            loadBanner(getAdUnitId(), false);
        }
        refreshBanners();
    }

    public abstract String getAdUnitId();

    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Both views must be found before loadBanner, which dereferences them; onPostCreate runs
        // after onCreate, where the content view is set.
        adContainer = findViewById(R.id.ad_container);
        adProgress = findViewById(R.id.ad_progress);
        if (AppConfig.useHighValueBannerVariation) {
            loadBanner(AppConfig.lowValueBanner, false);
            loadBanner(AppConfig.highValueBanner, true);
        } else {
            loadBanner(getAdUnitId(), false);
        }
    }

    @Override
    public final void onPostResume()
    {
        super.onPostResume();
        updateContainerVisibility();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // super.onResume has already registered with EventBus and requested ads before the banners
        // are refreshed here.
        if (!adsManager.canShowAds()) {
            ((View) adContainer.getParent()).setVisibility(View.INVISIBLE);
        } else {
            refreshBanners();
        }
    }
}
