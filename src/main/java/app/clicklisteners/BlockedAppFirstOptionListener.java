/*
 * Starts a purchase for the first string in urls through the activity's billing manager when the
 * view is clicked. The list must hold a String at index 0, or get throws
 * IndexOutOfBoundsException.
 */
package app.clicklisteners;

import android.view.View;

import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;

import java.util.List;

public final class BlockedAppFirstOptionListener implements View.OnClickListener {
    public final BlockedAppActivity activity;
    public final List urls;

    public BlockedAppFirstOptionListener(BlockedAppActivity activity, List urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public final void onClick(View view) {
        activity.billingManager.purchase(activity, (String) urls.get(0));
    }
}
