/*
 * Type-switched click listener for five actions: opening the detail bottom sheet, starting the
 * yearly purchase, saving a previewed image to the gallery, sharing the rewarded link and closing
 * the bottom sheet. The int type picks the branch, and target must be the object that branch
 * casts, so a wrong pairing throws ClassCastException on click. Each branch also logs analytics
 * through its target's tracker.
 */
package app.clicklisteners;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.social.ShareManager;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

import analytics.AnalyticsTracker;
import app.screens.ImagePreview;
import app.settings.AppConfig;

/**
 * Handles the bottom sheet, purchase, image download, rewarded share and close buttons
 */
public final class MenuActionClickListener implements View.OnClickListener {

    /**
     * 0 to 3 have their own cases; any other value closes a DetailBottomSheet.
     */
    public final int type;
    public final Object target;

    public MenuActionClickListener(int type, Object object) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final DetailActivity activity = (DetailActivity) this.target;
                SharedPreferences prefs = activity.settings.prefs;
                // Increments a count of bottom-sheet opens. A missing key reads as 0, so the first
                // tap stores 1.
                prefs.edit().putInt("pref_bottom_sheet_open", prefs.getInt("pref_bottom_sheet_open", 0) + 1).apply();
                // The button shrinks and the tap is logged before the sheet is expanded.
                activity.bottomSheetButton.shrink();
                AnalyticsTracker tracker = activity.analytics;
                Bundle bundle = tracker.createBundle(true);
                tracker.logger.logEvent(bundle, "bottom_sheet_button_tap");
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
            case 1: {
                PremiumActivity activity = (PremiumActivity) this.target;
                AnalyticsTracker tracker = activity.analytics;
                Bundle bundle = tracker.createBundle(true);
                tracker.logger.logEvent(bundle, "iap_select_yearly");
                // The yearly product id is read from AppConfig at click time.
                activity.startPurchase(AppConfig.getYearlySubscriptionId());
                return;
            }
            case 2: {
                final ImagePreview preview = (ImagePreview) this.target;
                preview.analytics.logImageDownload(preview.piece);
                // The image view is invalidated, then its drawable is cast to BitmapDrawable. A
                // null drawable shows the failure toast and stops.
                preview.imageView.invalidate();
                BitmapDrawable drawable = (BitmapDrawable) preview.imageView.getDrawable();
                if (drawable == null) {
                    Toast.makeText(preview.getContext(), R.string.image_save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = drawable.getBitmap();
                try {
                    // insertImage takes the piece title as the image title and its source as the
                    // description. Any Throwable is sent to Crashlytics and shown as the failure
                    // toast, so the save never throws out of the click.
                    MediaStore.Images.Media.insertImage(preview.getContext().getContentResolver(), bitmap, preview.piece.title, preview.piece.source);
                    Toast.makeText(preview.getContext(), R.string.image_saved, Toast.LENGTH_SHORT).show();
                } catch (Throwable x) {
                    FirebaseCrashlytics.getInstance().recordException(x);
                    Toast.makeText(preview.getContext(), R.string.image_save_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                BaseNewsListFragment.BaseNewsAdapter adapter = ((BaseNewsListFragment.BaseNewsAdapter.ShareRewardHolder) this.target).adapter;
                AnalyticsTracker tracker = adapter.fragment.analytics;
                Bundle bundle = tracker.createBundle(true);
                // Common params are added before logging in this branch; the other branches log
                // the bundle without them.
                AnalyticsTracker.addCommonParams(bundle);
                tracker.logger.logEvent(bundle, "share_rewarded_shared");
                Fragment fragment = adapter.fragment;
                // The share has no piece, since null is passed first. It uses the reward link and
                // app name strings with the origin tag "rewarded".
                ShareManager.getInstance(fragment.getContext()).shareDynamicLink(null, fragment.getString(R.string.share_reward_link), fragment.getString(R.string.app_name), fragment.getActivity(), "rewarded");
                return;
            }
            default: {
                DetailBottomSheet sheet = (DetailBottomSheet) this.target;
                // The sheet is hidden before the close event is logged.
                sheet.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                AnalyticsTracker tracker = sheet.analytics;
                Bundle bundle = tracker.createBundle(true);
                tracker.logger.logEvent(bundle, "bottom_sheet_close");
                return;
            }
        }
    }
}
