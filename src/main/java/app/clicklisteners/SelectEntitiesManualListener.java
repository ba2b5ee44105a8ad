/*
 * Switches the entity screen to manual selection: turns auto-select off in the store and on the
 * switch, logs "entities_select_manual" and closes the dialog. Unlike
 * SelectEntitiesCurrentListener it adds no interests and does not refilter the list.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;

import analytics.AnalyticsTracker;

public final class SelectEntitiesManualListener implements View.OnClickListener {
    public final SelectEntitiesActivity activity;
    public final AlertDialog dialog;

    public SelectEntitiesManualListener(SelectEntitiesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.entityStore.setAutoSelectEnabled(false);
        activity.binding.switchView.setChecked(false);
        AnalyticsTracker analytics = activity.analytics;
        Bundle bundle = analytics.createBundle(true);
        analytics.logger.logEvent(bundle, "entities_select_manual");
        dialog.dismiss();
    }
}
