/*
 * Runs as a WorkManager job that downloads the server's popular entities and keeps them as the
 * stored popular list. When the preference flag is set and the stored list still has entries, it
 * returns success without any network call. Otherwise it calls the server synchronously, stores
 * the entities, marks them popular and only then sets the flag. A missing body or a non-I/O
 * exception is logged to analytics. Every path that does not succeed ends in
 * GossipWorker.retryOrFail.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.entity.EntityManager;
import app.settings.AppPreferences;

import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import analytics.AnalyticsTracker;

import api.ApiClient;

import retrofit2.Response;

/**
 * Fetches the popular entities once and stores them as the entities offered for choosing
 * interests. A stored list that lost entities (see EntityManager.getPopularEntities) is fetched
 * again.
 */
public class FetchPopularEntitiesJob extends GossipWorker {

    public final String TAG = FetchPopularEntitiesJob.class.getCanonicalName();
    public final EntityManager entityRepository;
    public final AppPreferences preferences;

    public FetchPopularEntitiesJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        entityRepository = EntityManager.getInstance(context);
        preferences = AppPreferences.getInstance(context);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        if (preferences.prefs.getBoolean("pref_did_fetch_popular_entities", false)
                && entityRepository.getPopularEntities().size() > 0) {
            // Success here means WorkManager neither retries nor reschedules this run.
            return new ListenableWorker.Result.Success();
        }

        try {
            // execute() blocks, which is allowed because a Worker's doWork runs off the main
            // thread; it throws IOException when the request cannot reach the server.
            final Response<EntitiesInfoResponse> apiResult = ApiClient.getService()
                    .getPopularEntities()
                    .execute();
            final EntitiesInfoResponse response = apiResult.body();

            if (response != null && response.entities != null) {
                entityRepository.saveEntities(response.entities);
                entityRepository.setPopularEntities(response.entities);
                // The flag is set last, so a run that throws in either save leaves it false and
                // the next run fetches again.
                preferences.prefs.edit().putBoolean("pref_did_fetch_popular_entities", true).apply();

                return new ListenableWorker.Result.Success();
            } else {
                // Retrofit gives a null body for a non-2xx response, so the value reads e.g.
                // "null+503"; a 200 without entities logs "null+200". The run then falls through
                // to retryOrFail.
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("popular_entities", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            /* do not report offline */
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("popular_entities", "ex" + e.getClass().getSimpleName());
            // String.valueOf turns a null message into the text "null", so Log always gets a
            // message.
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Reached on a null body, an I/O error or any other exception. With three attempts, runs 0
        // and 1 (getRunAttemptCount) retry and run 2 fails.
        return retryOrFail();
    }
}
