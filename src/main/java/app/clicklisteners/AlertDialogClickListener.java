/*
 * Handles a button in one of two prompts, chosen by kind: 0 turns on automatic interest selection
 * in SelectEntitiesActivity and closes its AlertDialog, and any other value retries loading in
 * LatestNewsListFragment and closes its Snackbar. arg1 is the screen and arg2 the dialog or
 * snackbar to dismiss; both must match the case's casts.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;

import analytics.AnalyticsTracker;

public final class AlertDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public AlertDialogClickListener(Object arg1, int kind, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final SelectEntitiesActivity parent = (SelectEntitiesActivity) arg1;
                final AlertDialog dialog = (AlertDialog) arg2;
                // The store flag, the switch and the auto-selection are updated in that order
                // before logging, and the dialog is dismissed last.
                parent.entityStore.setAutoSelectEnabled(true);
                parent.binding.switchView.setChecked(true);
                parent.entityStore.autoSelectInterests();
                AnalyticsTracker analytics = parent.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "entities_select_auto");
                dialog.dismiss();
                return;
            }
            default: {
                final LatestNewsListFragment parent = (LatestNewsListFragment) arg1;
                final Snackbar snackbar = (Snackbar) arg2;
                // The retry is started before the snackbar is dismissed.
                parent.retry();
                snackbar.dismiss();
                return;
            }
        }
    }
}
