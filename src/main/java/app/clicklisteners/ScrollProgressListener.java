/*
 * Handles scroll changes of the article on the detail screen and does two jobs on each one. While
 * scrolling down, it logs a depth event once each at 25, 50 and 75 percent of the activity's
 * contentHeight, using flags kept on the activity to skip repeats. It also shows the bottom sheet
 * button past 40 percent and hides it again when scrolling up above that point. Until
 * contentHeight is positive, it only shows the button.
 */
package app.clicklisteners;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

import analytics.AnalyticsTracker;

/**
 * Logs scroll depth events and shows or hides the bottom sheet button while the article scrolls
 */
public final class ScrollProgressListener implements View.OnScrollChangeListener {

    public final DetailActivity activity;

    public ScrollProgressListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // All state lives on the activity: the logged flags, contentHeight and the button. A new
        // listener on the same activity therefore continues where the previous one stopped.
        final DetailActivity activity = this.activity;
        ExtendedFloatingActionButton.OnChangedCallback fabCallback = activity.fabCallback;
        // A contentHeight of zero or less leaves the percentages without a base, so the button is
        // simply shown and its event logged once.
        if (activity.contentHeight <= 0) {
            if (!activity.bottomSheetButtonLogged) {
                activity.bottomSheetButtonLogged = true;
                AnalyticsTracker tracker = activity.analytics;
                Bundle bundle = tracker.createBundle(true);
                tracker.logger.logEvent(bundle, "bottom_sheet_button_shown");
            }
            activity.bottomSheetButton.show(fabCallback);
        } else {
            // Depth events fire only on downward movement; scrolling up never logs them.
            if (oldScrollY < scrollY) {
                // Example: with contentHeight 2000, scrollY must exceed 500 here, 1000 for the 50
                // percent event and 1500 for 75. A single jump past 1500 fires all three in the
                // same call.
                if (!activity.scroll25Logged && scrollY > activity.contentHeight * 0.25) {
                    activity.scroll25Logged = true;
                    AnalyticsTracker tracker = activity.analytics;
                    Piece piece = activity.piece;
                    String url = activity.url;
                    String source = activity.getSupportActionBar().getTitle().toString();
                    Bundle bundle = tracker.createBundle(true);
                    if (piece != null) {
                        bundle.putLong("news_id", piece.id);
                    }
                    bundle.putString("news_source", "" + source);
                    bundle.putString("url", url);
                    // The auxiliary logger receives the bundle before the common params are added;
                    // the main logger receives it after.
                    tracker.auxiliaryLogger.track(bundle, "detail_scroll_25");
                    AnalyticsTracker.addCommonParams(bundle);
                    tracker.logger.logEvent(bundle, "detail_scroll_25");
                }
                if (!activity.scroll50Logged && scrollY > activity.contentHeight * 0.5) {
                    activity.scroll50Logged = true;
                    AnalyticsTracker tracker = activity.analytics;
                    Piece piece = activity.piece;
                    String url = activity.url;
                    String source = activity.getSupportActionBar().getTitle().toString();
                    Bundle bundle = tracker.createBundle(true);
                    if (piece != null) {
                        bundle.putLong("news_id", piece.id);
                    }
                    bundle.putString("news_source", "" + source);
                    bundle.putString("url", url);
                    tracker.auxiliaryLogger.track(bundle, "detail_scroll_50");
                    AnalyticsTracker.addCommonParams(bundle);
                    tracker.logger.logEvent(bundle, "detail_scroll_50");
                }
                if (!activity.scroll75Logged && scrollY > activity.contentHeight * 0.75) {
                    activity.scroll75Logged = true;
                    AnalyticsTracker tracker = activity.analytics;
                    Piece piece = activity.piece;
                    String url = activity.url;
                    String source = activity.getSupportActionBar().getTitle().toString();
                    Bundle bundle = tracker.createBundle(true);
                    if (piece != null) {
                        bundle.putLong("news_id", piece.id);
                    }
                    bundle.putString("news_source", "" + source);
                    bundle.putString("url", url);
                    tracker.auxiliaryLogger.track(bundle, "detail_scroll_75");
                    AnalyticsTracker.addCommonParams(bundle);
                    tracker.logger.logEvent(bundle, "detail_scroll_75");
                }
            }
            // The button threshold is 40 percent in float arithmetic. With contentHeight 2000, the
            // button shows past 800 and, while moving up, hides below 800.
            float position = scrollY;
            if (position > activity.contentHeight * 0.4f && !activity.bottomSheetButton.isShown()) {
                // bottomSheetButtonLogged guards the shown event. It is reset on hide, so each
                // reappearance logs again.
                if (!activity.bottomSheetButtonLogged) {
                    activity.bottomSheetButtonLogged = true;
                    AnalyticsTracker tracker = activity.analytics;
                    Bundle bundle = tracker.createBundle(true);
                    tracker.logger.logEvent(bundle, "bottom_sheet_button_shown");
                }
                activity.bottomSheetButton.show(fabCallback);
                // The button is announced for accessibility only on this path, not when
                // contentHeight is still unknown.
                activity.bottomSheetButton.announceForAccessibility(activity.getString(R.string.bottom_sheet_button_shown));
            } else if (oldScrollY > scrollY && position < activity.contentHeight * 0.4f) {
                activity.bottomSheetButton.shrink();
                activity.bottomSheetButton.hide();
                activity.bottomSheetButtonLogged = false;
            }
        }
    }
}
