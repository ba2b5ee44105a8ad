package com.evraro.news_user_analytics.api.job;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import analyticsapi.AnalyticsApiClient;

import analyticsstore.AnalyticsEventStore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;

import h2.e_2;
import h2.l_2;

import i2.a0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qb.f_2;

import ti.z_2;

/**
 * Uploads stored analytics events in batches of EVENTS_BATCH_SIZE until a pass leaves none or a
 * send fails.
 */
public class SendAnalyticsEventsJob extends Worker {
    private static final int EVENTS_BATCH_SIZE = 10;

    public final String logTag = SendAnalyticsEventsJob.class.getCanonicalName();

    public final AnalyticsEventStore eventStore;

    public SendAnalyticsEventsJob(@NonNull Context c, @NonNull WorkerParameters params) {
        super(c, params);
        // Creates the shared store on first use, so the worker runs even when nothing else has
        // created it.
        if (AnalyticsEventStore.instance == null) {
            AnalyticsEventStore.instance = new AnalyticsEventStore(c);
        }
        eventStore = AnalyticsEventStore.instance;
    }

    public static void enqueueSendJob(@NonNull Context context) {
        Map<String, Object> jobData = new HashMap<>();

        Data inputData = new Data(jobData);
        Data.g(inputData);

        l_2.a_2 builder = new l_2.a_2(SendAnalyticsEventsJob.class);
        builder.c.e = inputData;

        l_2 workRequest = builder.a();
        a0_2 manager = a0_2.e(context);
        manager.c("send_analytics_job", e_2.APPEND, Collections.singletonList(workRequest));
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        AnalyticsEventStore eventStore = this.eventStore;
        try {
            List<AnalyticsEvent> events = eventStore.getEvents();
            // Gson that only serializes exposed fields
            GsonBuilder builder = new GsonBuilder();
            f_2 excluder = builder.a.clone();
            excluder.C = true;
            builder.a = excluder;
            Gson gson = builder.a();

            // If the store is empty on entry, no request is sent and the job reports success.
            while(events.size() > 0) {
                // Refetched each pass. The loop condition sees this list minus the batch just
                // sent, so a fetch of 10 or fewer events ends the loop after one pass.
                events = eventStore.getEvents();

                // Send at most EVENTS_BATCH_SIZE events per request
                List<AnalyticsEvent> batchEvents = events.subList(0, Math.min(events.size(), EVENTS_BATCH_SIZE));

                String eventsJson = gson.g(batchEvents);

                // The Android ID is read again for every batch and sent with it.
                String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                z_2 apiResponse = AnalyticsApiClient.getService().sendEvents(androidId, eventsJson).f();

                // A null response or a code other than 200 ends the run at once.
                if(apiResponse == null || apiResponse.a.C != 200) {
                    // The whole fetched list, not just this batch, is marked false; batches
                    // accepted in earlier passes stay marked true.
                    eventStore.markSent(events, false);

                    return new ListenableWorker.Result.b_2();
                }

                eventStore.markSent(batchEvents, true);
                events.removeAll(batchEvents);
            }

            // Reached only when every batch sent in this run was accepted.
            return new ListenableWorker.Result.c_3();
        }
        catch (Exception ex) {
            // Any exception, including one from the send, is logged and reported, then gives the
            // same result as a rejected send.
            Log.d(logTag, ex.getLocalizedMessage());
            ex.printStackTrace();
            t9.f_2.a().b(ex);
        }

        return new ListenableWorker.Result.b_2();
    }
}
