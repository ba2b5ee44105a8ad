/*
 * Uploads stored analytics events to the analytics API through WorkManager. enqueueSendJob adds a
 * one-time request to the unique "send_analytics_job" chain, and doWork reads events from the
 * shared AnalyticsEventStore, sends them as JSON in batches of at most ten along with the device's
 * Android ID, and marks each batch sent. A non-200 reply or any exception ends the run with a
 * retry.
 */
package com.evraro.news_user_analytics.api.job;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import analyticsapi.AnalyticsApiClient;

import analyticsstore.AnalyticsEventStore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SendAnalyticsEventsJob extends Worker {
    private static final int EVENTS_BATCH_SIZE = 10;

    public final String logTag = SendAnalyticsEventsJob.class.getCanonicalName();

    /**
     * Shared store singleton, created by the constructor if it does not exist yet.
     */
    public final AnalyticsEventStore eventStore;

    public SendAnalyticsEventsJob(@NonNull Context c, @NonNull WorkerParameters params) {
        super(c, params);
        if (AnalyticsEventStore.instance == null) {
            AnalyticsEventStore.instance = new AnalyticsEventStore(c);
        }
        eventStore = AnalyticsEventStore.instance;
    }

    public static void enqueueSendJob(@NonNull Context context) {
        Map<String, Object> jobData = new HashMap<>();

        Data inputData = new Data(jobData);
        Data.toByteArrayInternal(inputData);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SendAnalyticsEventsJob.class);
        builder.setInputData(inputData);

        OneTimeWorkRequest workRequest = builder.build();
        WorkManager manager = WorkManager.getInstance(context);
        // APPEND queues this request after any send request already in the chain, so uploads run
        // one after another rather than replacing each other.
        manager.enqueueUniqueWork("send_analytics_job", ExistingWorkPolicy.APPEND, Collections.singletonList(workRequest));
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        AnalyticsEventStore eventStore = this.eventStore;
        try {
            List<AnalyticsEvent> events = eventStore.getEvents();
            // Gson that only serializes exposed fields
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            // Each pass reloads the list from the store and sends its first ten; the loop ends
            // once the list left after removing the sent batch is empty. Example: if the store
            // stops returning events marked sent, 23 events go out as requests of 10, 10 and 3.
            while(events.size() > 0) {
                events = eventStore.getEvents();

                // Send at most EVENTS_BATCH_SIZE events per request
                List<AnalyticsEvent> batchEvents = events.subList(0, Math.min(events.size(), EVENTS_BATCH_SIZE));

                String eventsJson = gson.toJson(batchEvents);

                // The Android ID identifies the device to the API and is read again on every pass.
                String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                Response<ResponseBody> apiResponse = AnalyticsApiClient.getService().sendEvents(androidId, eventsJson).execute();

                // On failure the whole loaded list, not only the batch, is marked as not sent, and
                // WorkManager runs the job again later.
                if(apiResponse == null || apiResponse.code() != 200) {
                    eventStore.markSent(events, false);

                    return ListenableWorker.Result.retry();
                }

                eventStore.markSent(batchEvents, true);
                events.removeAll(batchEvents);
            }

            return ListenableWorker.Result.success();
        }
        catch (Exception ex) {
            Log.d(logTag, String.valueOf(ex.getLocalizedMessage()));
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return ListenableWorker.Result.retry();
    }
}
