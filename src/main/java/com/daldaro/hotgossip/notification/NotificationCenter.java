/*
 * A singleton built from the application context keeps the default shared preferences, a Gson
 * instance and the analytics tracker, and creates the notification channel when constructed. Piece
 * notifications record the piece in a JSON id list of at most 30 entries and open the detail
 * screen above the main screen. The summary and download notifications use fixed ids. Followed
 * entity ids are read from preferences once and cached. Two broadcast receivers handle
 * notification actions: a dismissal doubles the stored delay, and the disable action turns
 * notifications off and cancels the notification shown.
 */
package com.daldaro.hotgossip.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import analytics.AnalyticsTracker;
import app.settings.AppConfig;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SummaryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's notifications: whether they are on, which entities the user follows, which pieces were
 * notified, and the notifications of a piece, of the daily summary and of the offline downloads.
 */
public final class NotificationCenter {
    public static final String CHANNEL_ID = "com.daldaro.hotgossip.channel.notifications";
    public static final String ACTION_DELETE = "com.daldaro.hotgossip.NOTIFICATION_DELETE";
    public static final String ACTION_DISABLE = "com.daldaro.hotgossip.NOTIFICATION_DISABLE";
    /**
     * These fixed ids mean each kind shows at most one notification, and getPendingPieces can
     * leave them out.
     */
    public static final int ID_DOWNLOAD_PROGRESS = 10020;
    public static final int ID_DAILY_SUMMARY = 10100;

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still build only
     * one.
     */
    private static NotificationCenter instance;

    public final Context context;
    public final SharedPreferences preferences;
    public final Gson gson = new Gson();
    public final AnalyticsTracker analytics;

    /**
     * Filled on the first call to getEntityNotificationList and shared afterwards; it is not read
     * from preferences again.
     */
    private List<Long> entityNotificationList;

    private NotificationCenter(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        analytics = AnalyticsTracker.getInstance(context);
        // Below Android 8.0 there are no channels and NotificationManagerCompat ignores this call.
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder(
                CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_name)).build());
    }

    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton never holds an activity.
            instance = new NotificationCenter(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether news notifications are on; the notification's disable action turns them off. */
    public boolean isEnabled() {
        // Defaults to true, so notifications are on until NotificationDisableReceiver writes
        // false.
        return preferences.getBoolean("pref_notifications_enabled", true);
    }

    /** The news notifications of this app still shown (the summary and download ones left out). */
    public List<StatusBarNotification> getPendingPieces() {
        List<StatusBarNotification> pending = new ArrayList<>();
        // getActiveNotifications exists from API 23; on older versions the returned list is always
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            for (StatusBarNotification shown : manager.getActiveNotifications()) {
                // Every notification except the two fixed ids counts as a news notification.
                if (shown.getId() != ID_DOWNLOAD_PROGRESS && shown.getId() != ID_DAILY_SUMMARY) {
                    pending.add(shown);
                }
            }
        }
        return pending;
    }

    /** The ids of the last max pieces notified, oldest first. */
    public List<Long> getRecentPieces(int max) {
        // Example: 35 stored ids 1..35 with max 29 give ids 7..35.
        return last(readIds("pref_notification_recent_pieces"), max);
    }

    /** After each notification run. */
    public void onNotificationShown() {
        analytics.logger.logEvent(analytics.createBundle(false), "notification_shown");
    }

    /**
     * The notification of a piece: opens it above the main screen. The piece becomes the last one
     * notified.
     */
    public Notification buildNotification(Piece piece) {
        // 29 old ids plus the new one keep the stored list at 30 entries. A piece notified twice
        // is listed twice.
        List<Long> recent = getRecentPieces(29);
        recent.add(piece.id);
        preferences.edit().putLong("pref_notification_last_news_id", piece.id)
                .putString("pref_notification_recent_pieces", gson.toJson(recent)).apply();
        Bitmap image;
        try {
            // Picasso's get() downloads synchronously and refuses the main thread; any exception
            // falls back to the app's large icon.
            image = Picasso.get().load(piece.getImageURL(false)).get();
        } catch (Exception e) {
            image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notification_large);
        }
        // The piece id as request code gives each piece its own PendingIntent; FLAG_UPDATE_CURRENT
        // refreshes the extras when that code is reused.
        PendingIntent open = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(new Intent(context, MainActivity.class))
                .addNextIntent(DetailActivity.createIntent(context, piece.link, true, piece))
                .getPendingIntent((int) piece.id, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification on tap; the delete intent fires only when the user
        // dismisses it.
        return newBuilder()
                .setLargeIcon(image)
                .setContentTitle(piece.title)
                .setContentText(piece.source)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(piece.title))
                .setGroup("com.daldaro.hotgossip.GROUP_NEWS")
                .setContentIntent(open)
                .setDeleteIntent(createDeleteIntent())
                .setAutoCancel(true)
                .build();
    }

    /** The daily summary's notification: opens the summary screen, which shows the stored summary. */
    public Notification buildSummaryNotification(DailySummaryResponse summary) {
        // The fixed request code 1005 makes each summary reuse one PendingIntent. Only the
        // summary's date reaches the notification.
        PendingIntent open = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(new Intent(context, MainActivity.class))
                .addNextIntent(new Intent(context, SummaryActivity.class))
                .getPendingIntent(1005, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // There is no delete intent, so dismissing the summary leaves the news delay unchanged.
        return newBuilder()
                .setContentTitle(context.getString(R.string.notification_summary_title))
                .setContentText(summary.date)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
    }

    /** The offline downloads' progress (notification 10020); total 0 shows an indefinite bar. */
    public void showDownloadProgress(int done, int total) {
        // Ongoing and alert-once: the user cannot swipe it away, and updates after the first are
        // silent. Example: done 3 of total 10 shows 30%.
        NotificationManagerCompat.from(context).notify(ID_DOWNLOAD_PROGRESS, newBuilder()
                .setContentTitle(context.getString(R.string.notification_download_title))
                .setProgress(total, done, total == 0)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build());
    }

    /** Sent when a news notification is dismissed; NotificationCancelReceiver gets it. */
    public PendingIntent createDeleteIntent() {
        // setPackage keeps the broadcast inside this app; every piece notification shares request
        // code 1003 and so one PendingIntent.
        Intent intent = new Intent(ACTION_DELETE).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 1003, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationCompat.Builder newBuilder() {
        // The common look of every notification built here, all on the one channel.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.brand))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    }

    /** The ids of the entities whose news the user follows; callers change and store it. */
    public List<Long> getEntityNotificationList() {
        if (entityNotificationList == null) {
            entityNotificationList = readIds("pref_entity_notification_list");
        }
        return entityNotificationList;
    }

    /** The last max entities followed. */
    public List<Long> getEntityIds(int max) {
        // Example: with 8 followed ids and max 5, the last 5 are returned.
        return last(getEntityNotificationList(), max);
    }

    private List<Long> readIds(String key) {
        // The ids are stored as a JSON array string; a missing key reads as "[]", giving an empty
        // list.
        return gson.fromJson(preferences.getString(key, "[]"), new TypeToken<ArrayList<Long>>() {}.getType());
    }

    private static List<Long> last(List<Long> list, int max) {
        // Copies the tail so the result can be changed without touching the source. A max at or
        // above the size returns the whole list, and a max of 0 returns an empty one.
        return new ArrayList<>(list.subList(Math.max(0, list.size() - max), list.size()));
    }

    /**
     * Registered by the application for NOTIFICATION_DELETE. A dismissed news notification doubles
     * the wait before the next one (pref_notification_last_notification_delay).
     */
    public static class NotificationCancelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationCenter center = getInstance(context);
            // AppConfig.notificationDelay is multiplied by 1000 into milliseconds; a non-positive
            // value falls back to one day, 86400000.
            long configuredDelay = AppConfig.notificationDelay * 1000L;
            // A stored delay wins once present; the config only supplies the first value.
            long delay = center.preferences.getLong("pref_notification_last_notification_delay",
                    configuredDelay <= 0L ? 86400000L : configuredDelay);
            // Example: with a one-hour config, the first dismissal stores 7200000 and the second
            // 14400000.
            center.preferences.edit().putLong("pref_notification_last_notification_delay", delay * 2).apply();
            center.analytics.logger.logEvent(center.analytics.createBundle(false), "notification_dismissed");
        }
    }

    /** The "turn off" action of a news notification: notifications go off and that one is removed. */
    public static class NotificationDisableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationCenter center = getInstance(context);
            center.preferences.edit().putBoolean("pref_notifications_enabled", false).apply();
            // The id comes from the intent's extra; when the extra is missing, id 0 is cancelled.
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra("extra.notification.id", 0));
            center.analytics.logger.logEvent(center.analytics.createBundle(false), "notification_disabled");
        }
    }
}
