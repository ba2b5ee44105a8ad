/*
 * Queues and runs the fetch of one page of the user's personal news. fetch packs the paging cursor
 * (id and update time of the last piece shown) and the page size into the work input. It then
 * enqueues the job after any earlier FetchUserNewsJob, so pages are requested in order. doWork
 * reads these values back and sends the interest ids as a JSON array. It saves the returned pieces
 * and posts the response, stamped with the cursor it asked for, on the default EventBus.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import app.entity.EntityManager;
import app.entity.PieceManager;
import app.settings.AppConfig;

import com.daldaro.hotgossip.api.response.UserNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import analytics.AnalyticsTracker;

import api.ApiClient;

import event.FetchErrorEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Fetches a page of news about the user's interests and stores its pieces. Listeners get a
 * UserNewsResponse, or FetchErrorEvent once the retries are used up.
 */
public class FetchUserNewsJob extends GossipWorker {

    public final String TAG = FetchUserNewsJob.class.getCanonicalName();
    public final PieceManager pieceRepository;
    public final EntityManager entityRepository;

    public FetchUserNewsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        pieceRepository = PieceManager.getInstance(context);
        entityRepository = EntityManager.getInstance(context);
    }

    /**
     * A null lastPiece fetches the first page; otherwise the page after it. A pageSize of 0 leaves
     * the page size to the server.
     */
    public static void fetch(Context context, Piece lastPiece, int pageSize) {
        HashMap<String, Object> inputData = new HashMap<>();
        if (lastPiece != null) {
            // The cursor is two values, the id and the update time in milliseconds;
            // lastPiece.updated must be non-null here or getTime throws.
            inputData.put("KEY_LAST_PIECE_ID", lastPiece.id);
            inputData.put("KEY_LAST_PIECE_UPDATED", lastPiece.updated.getTime());
        }
        // Always written, even as 0, and doWork turns 0 back into null.
        inputData.put("KEY_PAGE_SIZE", pageSize);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FetchUserNewsJob.class);
        builder.setInputData(new Data(inputData));
        builder.setConstraints(GossipWorker.getDefaultConstraints());

        // Goes through GossipWorker.enqueue, so it is appended after queued pages rather than
        // replacing them.
        GossipWorker.enqueue(context, builder.build(), FetchUserNewsJob.class);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        // 0 is the default for an absent key, which is how fetch marks the first page.
        final long lastPieceId = getInputData().getLong("KEY_LAST_PIECE_ID", 0);
        final long lastPieceUpdated = getInputData().getLong("KEY_LAST_PIECE_UPDATED", 0);
        final int pageSize = getInputData().getInt("KEY_PAGE_SIZE", 0);

        try {
            // The id list is serialized by Gson, e.g. ids 12 and 40 become the string "[12,40]".
            String interestIds = new Gson().toJson(entityRepository.getInterestIds(AppConfig.usePopularCustomization));
            // Both cursor values are sent only when lastPieceId is non-zero, so they always travel
            // together; pageSize 0 is sent as null.
            final Response<UserNewsResponse> apiResult = ApiClient.getService()
                    .getUserNews(interestIds,
                            lastPieceId == 0 ? null : lastPieceId,
                            lastPieceId == 0 ? null : lastPieceUpdated,
                            pageSize == 0 ? null : pageSize)
                    .execute();
            final UserNewsResponse response = apiResult.body();

            if (response != null) {
                // The page asked for, for listeners to match
                response.lastId = lastPieceId;

                // The pieces are stored before the event is posted, so a subscriber reacting to it
                // can read them from storage.
                pieceRepository.savePieces(response.news, false);
                EventBus.getDefault().post(response);

                return new ListenableWorker.Result.Success();
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("user_news", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            /* do not report offline */
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("user_news", "ex" + e.getClass().getSimpleName());
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Only the third failed run posts FetchErrorEvent; the earlier ones retry without telling
        // subscribers.
        ListenableWorker.Result r = retryOrFail();
        if (r.equals(new ListenableWorker.Result.Failure())) {
            EventBus.getDefault().post(new FetchErrorEvent(FetchUserNewsJob.class));
        }
        return r;
    }
}
