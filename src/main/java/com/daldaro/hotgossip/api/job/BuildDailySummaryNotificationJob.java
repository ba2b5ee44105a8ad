/*
 * Fetches the latest daily summary from the API and, when its id is higher than the cached one,
 * stores it and posts one summary notification. The run returns success right away when the
 * notification center is disabled, and also on network errors or when nothing newer arrived. The
 * no-newer case is logged with the HTTP code. Any other exception is logged to analytics and
 * Crashlytics and ends the run through failure().
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.notification.NotificationCenter;

import java.io.IOException;

import analytics.AnalyticsTracker;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.entity.SummaryCache;
import retrofit2.Response;
import api.ApiClient;

public class BuildDailySummaryNotificationJob extends GossipWorker {

    public final NotificationCenter notificationCenter;
    public final AnalyticsTracker analytics;
    public final SummaryCache summaryStore;

    public BuildDailySummaryNotificationJob(Context context, WorkerParameters params) {
        super(context, params);
        PieceManager.getInstance(context);
        notificationCenter = NotificationCenter.getInstance(context);
        analytics = AnalyticsTracker.getInstance(context);
        EntityManager.getInstance(context);
        summaryStore = SummaryCache.getInstance(context);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        SummaryCache cache = summaryStore;
        AnalyticsTracker analyticsTracker = this.analytics;
        Context context = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        NotificationCenter center = this.notificationCenter;
        // With notifications disabled the run ends as success without touching the network.
        if (!center.isEnabled()) {
            return new ListenableWorker.Result.Success();
        }

        // An IOException from the blocking call is swallowed, and the run still returns success.
        try {
            Response<DailySummaryResponse> apiResponse = ApiClient.getService().getDailySummary().execute();
            DailySummaryResponse response = apiResponse.body();
            DailySummaryResponse lastSummary = cache.getLastSummary();
            // Only a strictly higher id counts as new; an equal or lower id takes the else branch
            // and is logged.
            if (lastSummary.id < response.id) {
                // The new summary is written as JSON under pref_last_stored_summary in the cache's
                // preferences before the notification is posted; apply() saves asynchronously.
                cache.prefs.edit().putString("pref_last_stored_summary", new Gson().toJson(response)).apply();
                notificationManager.notify(NotificationCenter.ID_DAILY_SUMMARY, center.buildSummaryNotification(response));
                Bundle bundle = analyticsTracker.createBundle(false);
                analyticsTracker.logger.logEvent(bundle, "daily_summary_notification_shown");
            } else {
                // The label is "id+" followed by the HTTP status, e.g. "id+200" when the server
                // sent back a summary that is not newer.
                String stringBuilder = new StringBuilder().append("id+").append(apiResponse.code()).toString();
                analyticsTracker.logEvent("daily_summary", stringBuilder);
            }
        } catch (IOException ignore) {
        } catch (Exception ex) {
            String stringBuilder = new StringBuilder().append("ex").append(ex.getClass().getSimpleName()).toString();
            analyticsTracker.logEvent("daily_summary", stringBuilder);
            FirebaseCrashlytics.getInstance().recordException(ex);
            return failure();
        }
        return new ListenableWorker.Result.Success();
    }
}
