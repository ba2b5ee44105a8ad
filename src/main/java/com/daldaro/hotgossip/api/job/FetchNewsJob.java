package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.entity.PieceManager;

import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import h2.a_2;
import h2.l_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;

import api.ApiClient;

import li.b_2;

import event.FetchErrorEvent;

import t9.f_2;

import ti.z_2;

/**
 * Fetches a page of news and stores its pieces. At most one attempt is made.
 */
public class FetchNewsJob extends GossipWorker {

    public final PieceManager pieceRepository;
    public final String TAG = FetchNewsJob.class.getCanonicalName();

    public FetchNewsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        pieceRepository = PieceManager.getInstance(context);
    }

    /**
     * With a null lastPiece no input is set and the first page is fetched. Otherwise offset must
     * be non-null and lastPiece.updated must be set, or this throws.
     */
    public static void enqueueNews(Context context, Piece lastPiece, Integer offset) {

        l_2.a_2 newFetchNewsJobBuilder = new l_2.a_2(FetchNewsJob.class);

        if (lastPiece != null) {
            //add the last piece id and offset as input data
            HashMap<String, Object> inputData = new HashMap<>();
            inputData.put("KEY_LAST_PIECE_ID", lastPiece.id);
            inputData.put("KEY_LAST_PIECE_UPDATED", lastPiece.updated.getTime());
            inputData.put("KEY_OFFSET", offset.intValue());
            Data data = new Data(inputData);
            Data.toByteArrayInternal(data);

            newFetchNewsJobBuilder.c.e = data;
        }

        l_2.a_2 backoffBuilder = (l_2.a_2) newFetchNewsJobBuilder.d(a_2.LINEAR, TimeUnit.SECONDS);

        backoffBuilder.c.j = GossipWorker.getDefaultConstraints();
        l_2 job = (l_2) backoffBuilder.a(); //build

        GossipWorker.enqueue(context, job, FetchNewsJob.class);
    }

    @Override
    public int getMaxAttempts() {
        return 1;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        //get input
        final int offset = getInputData().c("KEY_OFFSET");
        // A missing id reads as 0, which selects the first page below.
        final long lastPieceId = getInputData().d(0, "KEY_LAST_PIECE_ID");
        final long lastPieceUpdated = getInputData().d(0, "KEY_LAST_PIECE_UPDATED");

        try {
            AnalyticsTracker.getInstance(getApplicationContext()).getClass();
            NewsResponse response;
            final z_2 apiResult;
            // Id 0 sends null parameters, the same request as having no previous piece.
            if (lastPieceId == 0) {
                apiResult = ApiClient.getService()
                        .getNews(null, null, null)
                        .f();
                response = (NewsResponse) apiResult.b;
            } else {
                apiResult = ApiClient.getService()
                        .getNews(lastPieceId, lastPieceUpdated, offset)
                        .f();
                response = (NewsResponse) apiResult.b;
            }

            if (response != null) {
                // The request's offset and last id are stamped on the response, letting listeners
                // match it to the page asked for.
                response.startOffset = offset;
                response.lastId = lastPieceId;

                // store news
                pieceRepository.savePieces(response.news, false);

                // notify listeners of new data
                try {
                    // A failure to deliver the event must not turn stored news into a retry.
                    b_2.b().e(response);
                } catch (Throwable ignored) {
                    /* ignore runtime exception from EventBus */
                }

                AnalyticsTracker.getInstance(getApplicationContext()).getClass();
                return new ListenableWorker.Result.Success();
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).trackError("news", "null+" + apiResult.a.C);
            }

        } catch (IOException e) {
            /* do not report offline */
        } catch (Throwable t) {

            AnalyticsTracker.getInstance(getApplicationContext()).trackError("news", "ex" + t.getClass().getSimpleName());
            Log.d(TAG, String.valueOf(t.getLocalizedMessage()));
            t.printStackTrace();
            f_2.a().b(t);

        }

        // With getMaxAttempts returning 1, this result comes from the base class's handling of the
        // first failure.
        ListenableWorker.Result r = retryOrFail();
        if (r.equals(new ListenableWorker.Result.Failure())) {
            try {
                b_2.b().e(new FetchErrorEvent(this.getClass()));
            } catch (Throwable ignored) {
                /* ignore runtime exception from EventBus */
            }
        }

        return r;
    }
}
