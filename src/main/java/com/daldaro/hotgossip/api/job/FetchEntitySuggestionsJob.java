/*
 * Loads suggested entities from local storage when the last network fetch is under 6 hours old and
 * storage is not empty, and from the API otherwise. Either way the result is posted on EventBus as
 * an EntitiesResponse; a network result is first saved through EntityManager and its fetch time
 * recorded in the default preferences. On final failure an empty EntitiesResponse is posted.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.entity.EntityManager;

import com.daldaro.hotgossip.api.response.EntitiesResponse;

import java.io.IOException;

import analytics.AnalyticsTracker;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Response;

public class FetchEntitySuggestionsJob extends GossipWorker {

    public final String TAG = FetchEntitySuggestionsJob.class.getCanonicalName();
    public final SharedPreferences prefs;
    public final EntityManager entityRepository;

    public FetchEntitySuggestionsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        entityRepository = EntityManager.getInstance(context);
    }


    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        try {
            long now = System.currentTimeMillis();
            // Used only on the cached path, where its suggestions field is filled from storage.
            EntitiesResponse response = new EntitiesResponse();

            // Fetch every 6 hours
            long next_fetch = prefs.getLong("pref_entity_suggestions_last_fetch", 0) + (3600000 * 6);

            // Both conditions must hold. With no stored fetch, next_fetch is 21,600,000 ms, far
            // behind any current time, so the first run always goes to the network; an empty store
            // also forces a fetch.
            if (next_fetch > now && entityRepository.searchNames(null, false).size() > 0) {
                // go to the cache for all suggested Entities
                response.suggestions = entityRepository.search(null, false);
                EventBus.getDefault().post(response);

                return new ListenableWorker.Result.Success();
            }

            AnalyticsTracker.getInstance(getApplicationContext()).getClass();
            final Response<EntitiesResponse> apiResult = ApiClient.getService()
                    .getEntitySuggestions()
                    .execute();
            final EntitiesResponse fetched = apiResult.body();

            if (fetched != null) {
                entityRepository.saveEntities(fetched.suggestions);
                // Stores the time captured before the request, so the next 6-hour window counts
                // from when this run started.
                prefs.edit().putLong("pref_entity_suggestions_last_fetch", now).apply();
                EventBus.getDefault().post(fetched);

                AnalyticsTracker.getInstance(getApplicationContext()).getClass();

                return new ListenableWorker.Result.Success();
            } else {
                // A null body logs the HTTP code and falls through to retryOrFail.
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("suggested_entities", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            /* do not report offline */
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("suggested_entities", "ex" + e.getClass().getSimpleName());
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        // When retryOrFail returns a Failure, an EntitiesResponse with nothing set is posted so
        // subscribers still receive an event; a retry posts nothing.
        ListenableWorker.Result r = retryOrFail();
        if (r.equals(new ListenableWorker.Result.Failure())) {
            EventBus.getDefault().post(new EntitiesResponse());
        }

        return r;
    }
}
