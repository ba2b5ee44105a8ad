/*
 * Handles the two notification buttons on the detail screen. Action 0 dismisses the prompt; any
 * other action toggles notifications for the first entity of the shown piece. Disabling removes
 * the id from the stored entity list and writes the list back to preferences as JSON. Enabling
 * turns the notification on directly when POST_NOTIFICATIONS is granted, and otherwise asks for
 * that permission first.
 */
package app.clicklisteners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

import analytics.AnalyticsTracker;

import java.util.List;

/**
 * Listener for clicks on entity notification handling
 */
public final class EntityNotificationClickListener implements View.OnClickListener {

    /**
     * 0 dismisses the prompt; every other value toggles the entity notification.
     */
    public final int action;
    public final DetailActivity activity;

    public EntityNotificationClickListener(DetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.activity.dismissNotificationPrompt();
                return;
            default: {
                final DetailActivity activity = this.activity;

                Piece piece = activity.piece;
                // Only the first entity id is used. A null piece or an empty entity list leaves id
                // null, and the click then does nothing.
                Long id = null;
                if (piece != null && piece.entities.size() > 0) {
                    id = activity.piece.entities.get(0);
                }
                if (id != null) {
                    if (activity.notificationCenter.getEntityNotificationList().contains(id)) {
                        NotificationCenter center = activity.notificationCenter;
                        // The list is fetched again after the contains check. Because id is a
                        // Long, remove(Object) is chosen and removes by value, not by index.
                        // Preferences are rewritten only when remove reports that the id was
                        // present.
                        List<Long> list = center.getEntityNotificationList();
                        if (list.remove(id)) {
                            center.preferences.edit().putString("pref_entity_notification_list", center.gson.toJson(list)).apply();
                        }
                        AnalyticsTracker tracker = activity.analytics;
                        Bundle bundle = tracker.createBundle(true);
                        bundle.putLong("entity", id);
                        tracker.logger.logEvent(bundle, "notification_entity_disable");
                        // The notification button is refreshed here, in the disable path.
                        activity.updateNotificationButton();
                    }
                    else {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            activity.enableEntityNotification(true);
                        }
                        else {
                            // Without the permission, the launcher asks for it. The enable event
                            // below is logged in both cases, before any permission result arrives.
                            activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        }

                        AnalyticsTracker tracker = activity.analytics;
                        Bundle bundle = tracker.createBundle(true);
                        bundle.putLong("entity", id);
                        tracker.logger.logEvent(bundle, "notification_entity_enable");
                    }
                }
                return;
            }
        }
    }
}
