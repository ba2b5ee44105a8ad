/*
 * Turns auto-select off, re-adds each entity from getInterestEntities(true) through
 * addInterestEntity, redraws the list with no search filter, logs "entities_select_current" and
 * closes the dialog.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;

import analytics.AnalyticsTracker;

public final class SelectEntitiesCurrentListener implements View.OnClickListener {
    public final SelectEntitiesActivity activity;
    public final AlertDialog dialog;

    public SelectEntitiesCurrentListener(SelectEntitiesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.entityStore.setAutoSelectEnabled(false);
        // If this switch carries SelectEntitiesCheckListener, setChecked(false) fires it when the
        // state changes, re-enabling search and the list.
        activity.binding.switchView.setChecked(false);
        for(Entity entity : activity.entityStore.getInterestEntities(true)) {
            activity.entityStore.addInterestEntity(entity);
        }
        // Passing null to filterEntities shows the list without a search filter, after the
        // interests have been added back.
        activity.filterEntities(null);
        AnalyticsTracker analytics = activity.analytics;
        Bundle bundle = analytics.createBundle(true);
        analytics.logger.logEvent(bundle, "entities_select_current");
        dialog.dismiss();
    }
}
