/*
 * Confirms a purchase from a dialog: the positive button starts the billing flow for the stored
 * string on the given activity, then dismisses the dialog. DispatchClickListener attaches it when
 * a typed amount differs from the price of its chosen sku.
 */
package app.clicklisteners;

import android.content.DialogInterface;

import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;

public final class BlockedAppConfirmListener implements DialogInterface.OnClickListener {
    public final BlockedAppActivity activity;
    public final String url;

    public BlockedAppConfirmListener(BlockedAppActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.billingManager.purchase(activity, url);
        dialog.dismiss();
    }
}
