/*
 * Deferred action chosen by kind; only kind 2 acts, and other kinds do nothing.
 */
package tasks;

import android.app.Dialog;

import app.clicklisteners.BaseAdActivity;

/** Kind 2: the wait before an interstitial is over: the dialog goes and the ad shows. */
public final class DelayedDismiss implements Runnable {
    public final BaseAdActivity activity;
    public final int kind;
    public final Dialog dialog;

    public DelayedDismiss(BaseAdActivity activity, int kind, Dialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // The dialog is dismissed even when no ad is then shown.
                dialog.dismiss();
                // The ad shows only when one is loaded and the activity is not finishing. The
                // field is cleared afterwards, so a second run shows nothing.
                if (activity.interstitialAd != null && !activity.isFinishing()) {
                    activity.adsManager.showInterstitial(activity, activity.interstitialAd);
                    activity.interstitialAd = null;
                }
                break;
        }
    }
}
