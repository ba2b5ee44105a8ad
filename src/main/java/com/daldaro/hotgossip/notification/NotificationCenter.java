package com.daldaro.hotgossip.notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import analytics.AnalyticsTracker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The app's notifications: whether they are on, and which entities the user follows. */
public final class NotificationCenter {
    private static NotificationCenter instance;

    public final Context context;
    public final SharedPreferences preferences;
    public final Gson gson = new Gson();
    public final AnalyticsTracker analytics;

    private List<Long> entityNotificationList;

    private NotificationCenter(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        analytics = AnalyticsTracker.getInstance(context);
    }

    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCenter(context.getApplicationContext());
        }
        return instance;
    }

    /** The ids of the entities whose news the user follows; callers change and store it. */
    public List<Long> getEntityNotificationList() {
        if (entityNotificationList == null) {
            entityNotificationList = gson.fromJson(preferences.getString("pref_entity_notification_list", "[]"),
                    new TypeToken<ArrayList<Long>>() {}.getType());
        }
        return entityNotificationList;
    }

    /** The last max entities followed. */
    public List<Long> getEntityIds(int max) {
        List<Long> list = getEntityNotificationList();
        return new ArrayList<>(list.subList(Math.max(0, list.size() - max), list.size()));
    }
}
