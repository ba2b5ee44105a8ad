/*
 * Runs as a WorkManager job that synchronously fetches search suggestions, stores the popular
 * entities and posts the whole response on the default EventBus for subscribers. A null body or a
 * non-I/O exception is logged; offline errors are not. Every failed path goes through retryOrFail,
 * and only the final failure reaches subscribers as a FetchErrorEvent. A screen waiting for
 * suggestions is therefore told once, not on every retry.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.entity.EntityManager;

import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import analytics.AnalyticsTracker;

import api.ApiClient;

import event.FetchErrorEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Fetches the entities people search for now, stores them and hands them to listeners as a
 * SearchSuggestionResponse.
 */
public class FetchSuggestionsJob extends GossipWorker {

    public final String TAG = FetchSuggestionsJob.class.getCanonicalName();
    public final EntityManager entityRepository;

    public FetchSuggestionsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        entityRepository = EntityManager.getInstance(context);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        try {
            final Response<SearchSuggestionResponse> apiResult = ApiClient.getService()
                    .getSearchSuggestions()
                    .execute();
            final SearchSuggestionResponse response = apiResult.body();

            if (response != null && response.popular != null) {
                // Saved before posting, so a subscriber that looks the entities up in
                // EntityManager after the event finds them stored.
                entityRepository.saveEntities(response.popular);
                EventBus.getDefault().post(response);

                return new ListenableWorker.Result.Success();
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("search_suggestions", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            /* do not report offline */
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("search_suggestions", "ex" + e.getClass().getSimpleName());
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ListenableWorker.Result r = retryOrFail();
        // Result.retry() never equals a Failure, so FetchErrorEvent goes out only on the third
        // run, when retryOrFail gives up.
        if (r.equals(new ListenableWorker.Result.Failure())) {
            EventBus.getDefault().post(new FetchErrorEvent(FetchSuggestionsJob.class));
        }
        return r;
    }
}
