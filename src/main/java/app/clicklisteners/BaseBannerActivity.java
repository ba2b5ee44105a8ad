package app.clicklisteners;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.gk1;
import com.google.android.gms.internal.ads.h20;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.daldaro.hotgossip.R;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import ads.AdsManager;
import analytics.AnalyticsTracker;
import app.settings.AppConfig;
import events.ConfigUpdatedEvent;

/**
 * Subclasses need a layout containing ad_container and ad_progress. Both are looked up in
 * onPostCreate, and every banner method relies on them.
 */
public abstract class BaseBannerActivity extends BaseAdActivity
{
    /**
     * Holds every banner created by loadBanner. refreshBanners issues a new request for each one.
     */
    public final LinkedList<w5.j_2> bannerViews = new LinkedList<>();
    public ProgressBar adProgress;
    public FrameLayout adContainer;

    public int getBannerVisibility()
    {
        return adsManager.canShowAds() ? View.VISIBLE : View.GONE;
    }

    public final void loadBanner(String unitId, boolean strict)
    {
        // 8 is View.GONE and 4 is View.INVISIBLE. The parent keeps its space but shows nothing.
        if (getBannerVisibility() == View.GONE) {
            adProgress.setVisibility(8);
            ((View) adContainer.getParent()).setVisibility(4);
            return;
        }

        final w5.j_2 view = new w5.h_2(this);
        bannerViews.add(view);
        view.setAdUnitId(unitId);

        view.setAdListener(new w5.c_2()
        {
            @Override
            public final void b(w5.k_2 error)
            {
                // Strict banners leave the progress bar visible when they fail. Non-strict ones
                // hide it. A successful load always hides it.
                if (!strict) {
                    BaseBannerActivity.this.adProgress.setVisibility(8);
                }
            }

            @Override
            public final void K()
            {
                AnalyticsTracker analyticsTracker = BaseBannerActivity.this.analytics;
                Bundle bundle = analyticsTracker.createBundle(true);
                FirebaseAnalytics firebaseAnalytics = analyticsTracker.firebase;
                bundle.putString("unit_id", unitId);
                AnalyticsTracker.addCommonParams(bundle);
                firebaseAnalytics.a(bundle, "banner_click");
                Bundle bundle2 = new Bundle();
                bundle2.putString("fb_content_type", "banner");
                bundle2.putString("fb_content_id", unitId);
                analyticsTracker.facebook.b(bundle2, "AdClick");
            }

            @Override
            public final void c()
            {
                AnalyticsTracker tracker
                        = BaseBannerActivity.this.analytics;
                Bundle bundle = tracker.createBundle(true);
                FirebaseAnalytics firebase = tracker.firebase;
                bundle.putString("unit_id", unitId);
                AnalyticsTracker.addCommonParams(bundle);
                firebase.a(bundle, "banner_shown");
                Bundle fbBundle = new Bundle();
                fbBundle.putString("fb_content_type", "banner");
                fbBundle.putString("fb_content_id", unitId);
                tracker.facebook.b(fbBundle, "AdClick");
            }

            @Override
            public final void d()
            {
                BaseBannerActivity.this.adProgress.setVisibility(8);
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Screen width in dp. For example, 1080 px at density 2.625 gives 411 dp.
        int widthDp = (int) (outMetrics.widthPixels / outMetrics.density);
        w5.f_2 presetSize = w5.f_2.i;
        gk1 adsUtil = h20.b;
        int maxHeight;
        DisplayMetrics displayMetrics;
        Resources resources;
        w5.f_2 adSize;
        resources = (this.getApplicationContext() != null ? this.getApplicationContext() : this).getResources();
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
            maxHeight = Math.round((float) displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks missing resources or metrics, which selects the preset size instead of a
            // computed one.
            maxHeight = -1;
        }

        if (maxHeight == -1) {
            adSize = w5.f_2.k;
        } else {
            // The height cap is 15% of screen height, and never more than 90 dp. For example, 891
            // dp high gives 134, capped to 90.
            int maxHeightDp = (int) Math.min(90, Math.round((float) maxHeight * 0.15F));
            // Height is picked by width tier: above 655 dp it scales 728x90, above 632 it is 81,
            // above 526 it scales 468x60, above 432 it is 68, otherwise it scales 320x50. The
            // result is then capped and floored at 50. For example, 411 dp wide gives 411/320*50 =
            // 64, so the size is 411x64.
            int adHeightDp = (int) Math.max(Math.min(widthDp > 655 ? Math.round((float) widthDp / 728.0F * 90.0F) : (widthDp > 632 ? 81 : (widthDp > 526 ? Math.round((float) widthDp / 468.0F * 60.0F) : (widthDp > 432 ? 68 : Math.round((float) widthDp / 320.0F * 50.0F)))), maxHeightDp), 50);
            adSize = new w5.f_2(widthDp, adHeightDp);
        }
        adSize.d = true;
        view.setAdSize(adSize);
        adProgress.setVisibility(0);
        adContainer.addView(view);
        updateContainerVisibility();
    }

    public final void refreshBanners()
    {
        // No requests are made while ads are off or before any banner exists.
        if (AdsManager.adsEnabled && bannerViews.size() != 0) {
            Iterator it = bannerViews.iterator();

            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Every element is created as w5.h_2 in loadBanner, so this cast holds.
                w5.j_2 banner = (w5.h_2) it.next();
                w5.e_2.a_2 requestBuilder = new w5.e_2.a_2();
                banner.a(new w5.e_2(requestBuilder));
            }
        }

    }

    public final void updateContainerVisibility()
    {
        ((View) adContainer.getParent()).setVisibility(getBannerVisibility() == 0 ? 0 : 4);
    }

    @Override
    public final void onAdsManagerReady(AdsManager.ReadyEvent event)
    {
        // super requests interstitial and app-open ads first, then the existing banners are
        // refreshed.
        super.onAdsManagerReady(event);
        refreshBanners();
    }

    @li.h_2(threadMode = ThreadMode.MAIN)
    public void onFirebaseConfigUpdated(ConfigUpdatedEvent event)
    {
        adProgress.setVisibility(0);
        // The old banner views are taken out of the container before new ones are built from the
        // updated config.
        for (Iterator it = bannerViews.iterator(); it.hasNext(); ) {
            View view = (View) it.next();
            adContainer.removeView(view);
        }
        if (AppConfig.useHighValueBannerVariation) {
            // The low-value banner is added first, so the high-value banner sits after it in the
            // container and the list.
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
        // This runs after onCreate, so a layout set by a subclass in onCreate can be found here.
        super.onPostCreate(savedInstanceState);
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
        // super.onResume has already requested interstitial and app-open ads at this point.
        if (!adsManager.canShowAds()) {
            ((View) adContainer.getParent()).setVisibility(4);
        } else {
            refreshBanners();
        }
    }
}
