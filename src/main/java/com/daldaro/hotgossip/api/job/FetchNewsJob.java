/*
 * Fetches one page of news and stores its pieces through PieceManager. enqueueNews puts the last
 * known piece's id, update time and an offset into input data. doWork reads them back with 0
 * defaults and requests the first page when the id is 0, and otherwise the page after that piece.
 * The response is stamped with the request's offset and id, saved and posted on EventBus, and a
 * final failure posts a FetchErrorEvent.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import app.entity.PieceManager;

import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;

import event.FetchErrorEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Response;

public class FetchNewsJob extends GossipWorker {

    public final PieceManager pieceRepository;
    public final String TAG = FetchNewsJob.class.getCanonicalName();

    public FetchNewsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        pieceRepository = PieceManager.getInstance(context);
    }

    /**
     * With a null lastPiece no input data is set, which doWork treats as a first-page request;
     * otherwise lastPiece.updated and offset are dereferenced, so both must be non-null.
     */
    public static void enqueueNews(Context context, Piece lastPiece, Integer offset) {

        OneTimeWorkRequest.Builder newFetchNewsJobBuilder = new OneTimeWorkRequest.Builder(FetchNewsJob.class);

        if (lastPiece != null) {
            //add the last piece id and offset as input data
            HashMap<String, Object> inputData = new HashMap<>();
            inputData.put("KEY_LAST_PIECE_ID", lastPiece.id);
            inputData.put("KEY_LAST_PIECE_UPDATED", lastPiece.updated.getTime());
            inputData.put("KEY_OFFSET", offset.intValue());
            Data data = new Data(inputData);
            Data.toByteArrayInternal(data);

            newFetchNewsJobBuilder.setInputData(data);
        }

        // Linear 30-second backoff applies whenever WorkManager retries this request.
        OneTimeWorkRequest.Builder backoffBuilder = newFetchNewsJobBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS);

        backoffBuilder.setConstraints(GossipWorker.getDefaultConstraints());
        OneTimeWorkRequest job = backoffBuilder.build();

        GossipWorker.enqueue(context, job, FetchNewsJob.class);
    }

    /**
     * Returns 1 in place of GossipWorker's attempt limit.
     */
    @Override
    public int getMaxAttempts() {
        return 1;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        //get input
        final int offset = getInputData().getInt("KEY_OFFSET", 0);
        final long lastPieceId = getInputData().getLong("KEY_LAST_PIECE_ID", 0);
        final long lastPieceUpdated = getInputData().getLong("KEY_LAST_PIECE_UPDATED", 0);

        try {
            AnalyticsTracker.getInstance(getApplicationContext()).getClass();
            NewsResponse response;
            final Response<NewsResponse> apiResult;
            // A stored id of 0, including the default when no input was set, selects the first
            // page with all three query values null; the offset read above is then 0 and unused in
            // the request.
            if (lastPieceId == 0) {
                apiResult = ApiClient.getService()
                        .getNews(null, null, null)
                        .execute();
                response = apiResult.body();
            } else {
                apiResult = ApiClient.getService()
                        .getNews(lastPieceId, lastPieceUpdated, offset)
                        .execute();
                response = apiResult.body();
            }

            if (response != null) {
                // Echoes the request's offset and last id on the response before it is saved and
                // posted; for example, a first-page fetch carries startOffset 0 and lastId 0.
                response.startOffset = offset;
                response.lastId = lastPieceId;

                // store news
                pieceRepository.savePieces(response.news, false);

                // notify listeners of new data
                try {
                    // The post sits in its own try, so an exception from it cannot reach the outer
                    // catch after the pieces are already saved.
                    EventBus.getDefault().post(response);
                } catch (Throwable ignored) {
                    /* ignore runtime exception from EventBus */
                }

                AnalyticsTracker.getInstance(getApplicationContext()).getClass();
                return new ListenableWorker.Result.Success();
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("news", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            /* do not report offline */
        } catch (Throwable t) {

            // Catches Throwable, not only Exception, so errors are also logged with their class
            // name and sent to Crashlytics before retryOrFail.
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("news", "ex" + t.getClass().getSimpleName());
            Log.d(TAG, String.valueOf(t.getLocalizedMessage()));
            t.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(t);

        }

        // A Failure posts a FetchErrorEvent naming this class, again shielded from EventBus
        // exceptions.
        ListenableWorker.Result r = retryOrFail();
        if (r.equals(new ListenableWorker.Result.Failure())) {
            try {
                EventBus.getDefault().post(new FetchErrorEvent(this.getClass()));
            } catch (Throwable ignored) {
                /* ignore runtime exception from EventBus */
            }
        }

        return r;
    }
}
