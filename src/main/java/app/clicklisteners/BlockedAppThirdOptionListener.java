/*
 * Starts a purchase for the third string in urls through the activity's billing manager when the
 * view is clicked. The list needs at least three entries, or get(2) throws
 * IndexOutOfBoundsException.
 */
package app.clicklisteners;

import android.view.View;

import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;

import java.util.List;

public final class BlockedAppThirdOptionListener implements View.OnClickListener {
    public final BlockedAppActivity activity;
    public final List urls;

    public BlockedAppThirdOptionListener(BlockedAppActivity activity, List urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public final void onClick(View view) {
        activity.billingManager.purchase(activity, (String) urls.get(2));
    }
}
