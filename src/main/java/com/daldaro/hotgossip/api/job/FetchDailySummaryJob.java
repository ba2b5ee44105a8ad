/*
 * Fetches the daily news summary from the API and stores it in three places: its pieces through
 * PieceManager, its JSON in SummaryCache's preferences and the fetch time in the default
 * preferences. enqueueFetch reads that time to decide between queuing this worker and posting the
 * cached summary. A successful run posts the response on EventBus and then queues offline
 * downloads through DownloadPiecesJob.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import app.entity.PieceManager;
import app.entity.SummaryCache;

import com.google.gson.Gson;
import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;

import java.io.IOException;
import java.util.HashMap;

import analytics.AnalyticsTracker;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;

import event.FetchErrorEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Response;

public class FetchDailySummaryJob extends GossipWorker {

    public final String TAG = FetchDailySummaryJob.class.getCanonicalName();
    public final SharedPreferences prefs;
    public final PieceManager pieceRepository;
    public final SummaryCache summaryRepository;

    public FetchDailySummaryJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        pieceRepository = PieceManager.getInstance(context);
        summaryRepository = SummaryCache.getInstance(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Queues a fetch when forced or when 6 hours have passed since the last stored fetch.
     * Otherwise the cached summary is posted on the EventBus instead, and any failure there is swallowed.
     */
    public static void enqueueFetch(Context context, boolean force) {
        // 6 × 3,600,000 = 21,600,000 ms, computed in int and well within range before widening to
        // long.
        final long fetchIntervalMillis = 6 * 3600000; /* Fetch every 6 hours */

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // With no stored time, the default 0 lets the check pass, so the first call always
        // enqueues. For example, a fetch stored at time T leads to the cached path at T+5h and to
        // a new request at T+6h.
        final long LastFetchDailySummary = prefs.getLong("pref_last_fetch_daily_summary", 0);
        long time = System.currentTimeMillis();

        if (force || time >= LastFetchDailySummary + fetchIntervalMillis) {

            HashMap<String, Object> inputData = new HashMap<>();
            // The request carries an empty Data, and doWork reads no input.
            Data data = new Data(inputData);
            Data.toByteArrayInternal(data);
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FetchDailySummaryJob.class);
            builder.setInputData(data);
            builder.setConstraints(GossipWorker.getDefaultConstraints());

            GossipWorker.enqueue(context, builder.build(), FetchDailySummaryJob.class);
        } else {
            try {
                BaseNewsResponse summaryResponse = SummaryCache.getInstance(context).getLastSummary();
                EventBus.getDefault().post(summaryResponse);
            } catch (Throwable ignored) {

            }
        }
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        try {
            AnalyticsTracker.getInstance(getApplicationContext()).getClass();
            final Response<DailySummaryResponse> apiResult = ApiClient.getService()
                    .getDailySummary()
                    .execute();
            final BaseNewsResponse response = apiResult.body();

            // A null body, as Retrofit gives for a non-2xx response, logs the HTTP code and falls
            // through to retryOrFail.
            if (response != null) {
                // store news
                pieceRepository.savePieces(response.news, false);
                // store the response in the Cache
                SharedPreferences cachePrefs = summaryRepository.prefs;
                // The whole response is serialized with Gson into SummaryCache's own preferences,
                // not the default ones used for the timestamp.
                cachePrefs.edit().putString("pref_last_stored_summary", new Gson().toJson(response)).apply();

                // keep track of the time we last executed this
                prefs.edit()
                        .putLong("pref_last_fetch_daily_summary", System.currentTimeMillis())
                        .apply();

                // The timestamp is written before the post, so any enqueueFetch from this point on
                // within 6 hours takes the cached path.
                EventBus.getDefault().post(response);

                // Queue downloads of the pending pieces
                AnalyticsTracker.getInstance(getApplicationContext()).getClass();
                // Queued only on success; enqueueDownloads still checks both download preferences
                // before anything runs.
                DownloadPiecesJob.enqueueAllPending(getApplicationContext());

                return new ListenableWorker.Result.Success();
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("daily_summary", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            //Non Fatal errors that we intentionally don't report
        } catch (Exception e) {
            // An IOException, as from a network failure, skips reporting. Other exceptions are
            // logged to analytics with their class name, for example exNullPointerException, and
            // recorded in Crashlytics.
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("daily_summary", "ex" + e.getClass().getSimpleName());
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // A null body and any caught exception both end here; subscribers get a FetchErrorEvent
        // only when the result equals a fresh Failure, not on retry.
        ListenableWorker.Result r = retryOrFail();
        if (r.equals(new ListenableWorker.Result.Failure())) {
            EventBus.getDefault().post(new FetchErrorEvent(this.getClass()));
        }

        return r;
    }
}
