package app.clicklisteners;

import android.support.v4.media.a_2;

import app.ads.AdsManager;

/**
 * Forwards callbacks to the presenter's activity. N requests ads if needed, while P and Q do
 * nothing.
 */
public final class PresenterCallback extends a_2 {

    public final BaseAdActivity.AdPresenter presenter;

    public PresenterCallback(BaseAdActivity.AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void N() {
        this.presenter.activity.requestAdsIfNeeded();
    }

    @Override
    public final void P() {}

    @Override
    public final void Q() {}

    /**
     * Records the ad as shown, then logs a rewarded ad with the share URL. The first getShareUrl
     * result is discarded.
     */
    @Override
    public final void S() {
        BaseAdActivity.AdPresenter presenter = this.presenter;
        BaseAdActivity activity = presenter.activity;
        AdsManager adsManager = activity.adsManager;
        activity.getShareUrl();
        adsManager.recordAdShown();
        BaseAdActivity activity1 = presenter.activity;
        activity1.analytics.logRewardedAd(activity1.getShareUrl());
    }
}
