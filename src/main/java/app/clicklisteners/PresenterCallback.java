package app.clicklisteners;

import ads.AdsManager;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Forwards callbacks to the presenter's activity. Dismissal requests ads if needed, while clicks and
 * impressions do nothing.
 */
public final class PresenterCallback extends FullScreenContentCallback {

    public final BaseAdActivity.AdPresenter presenter;

    public PresenterCallback(BaseAdActivity.AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.presenter.activity.requestAdsIfNeeded();
    }

    @Override
    public final void onAdClicked() {}

    @Override
    public final void onAdImpression() {}

    /**
     * Records the ad as shown, then logs a rewarded ad with the interstitial unit. The first
     * getInterstitialUnitId result is discarded.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        BaseAdActivity.AdPresenter presenter = this.presenter;
        BaseAdActivity activity = presenter.activity;
        AdsManager adsManager = activity.adsManager;
        activity.getInterstitialUnitId();
        adsManager.recordAdShown();
        activity.analytics.logRewardedAd(activity.getInterstitialUnitId());
    }
}
