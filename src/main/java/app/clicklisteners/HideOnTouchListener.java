/*
 * Hides the detail activity's overlay on any touch event and consumes that event.
 */
package app.clicklisteners;

import android.view.MotionEvent;
import android.view.View;

import com.daldaro.hotgossip.ui.activity.DetailActivity;

/**
 * Hides the overlay when it is touched
 */
public final class HideOnTouchListener implements View.OnTouchListener {

    public final DetailActivity activity;

    public HideOnTouchListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.overlay.setVisibility(View.GONE);
        // Returning true consumes every event, so the view's own click and touch handling never
        // run.
        return true;
    }
}
