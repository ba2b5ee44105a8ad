/*
 * Queues and runs one page of a news search. enqueue stores the query and, for a follow-up page, a
 * cursor from the last piece of the previous response plus the running result count. The job is
 * chained after earlier SearchNewsJob work. doWork rejects input without a query and calls the
 * search synchronously. It then stamps the response with query, offset and cursor, saves its
 * pieces and posts it on the default EventBus. Null bodies and non-I/O exceptions are logged, and
 * FetchErrorEvent is posted only once the retries run out.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import app.entity.PieceManager;

import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.HashMap;

import analytics.AnalyticsTracker;

import api.ApiClient;

import event.FetchErrorEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Searches the news for a query and stores the pieces found. Listeners get a SearchNewsResponse
 * carrying the query, or FetchErrorEvent once the retries are used up.
 */
public class SearchNewsJob extends GossipWorker {

    public final String TAG = SearchNewsJob.class.getCanonicalName();
    public final PieceManager pieceRepository;

    public SearchNewsJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        pieceRepository = PieceManager.getInstance(context);
    }

    /**
     * A null lastResponse searches from the newest piece; otherwise the page after the last piece
     * of lastResponse, whose startOffset becomes the number of results before the new page.
     */
    public static void enqueue(Context context, String query, SearchNewsResponse lastResponse) {
        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put("KEY_QUERY", query);
        // A missing, null or empty previous page gives no cursor and no offset, so the search
        // starts again from the newest piece at offset 0.
        if (lastResponse != null && lastResponse.news != null && lastResponse.news.size() > 0) {
            // The last piece of the previous page is the one the next page must follow; its
            // updated date must be non-null.
            Piece lastPiece = lastResponse.news.get(lastResponse.news.size() - 1);
            inputData.put("KEY_LAST_PIECE_ID", lastPiece.id);
            inputData.put("KEY_LAST_PIECE_UPDATED", lastPiece.updated.getTime());
            // Example: a previous page that started at 20 and held 10 pieces gives offset 30 for
            // the new page.
            inputData.put("KEY_OFFSET", lastResponse.startOffset + lastResponse.news.size());
        }

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SearchNewsJob.class);
        builder.setInputData(new Data(inputData));
        builder.setConstraints(GossipWorker.getDefaultConstraints());

        // Appended rather than replacing, so a follow-up page runs after the page it continues.
        GossipWorker.enqueue(context, builder.build(), SearchNewsJob.class);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        final String query = getInputData().getString("KEY_QUERY");
        final long lastPieceId = getInputData().getLong("KEY_LAST_PIECE_ID", 0);
        final long lastPieceUpdated = getInputData().getLong("KEY_LAST_PIECE_UPDATED", 0);
        // offset is never sent to the server; it is only copied onto the response for listeners.
        final int offset = getInputData().getInt("KEY_OFFSET", 0);
        // A missing query returns failure at once, which skips the retries and posts no
        // FetchErrorEvent.
        if (query == null) {
            return new ListenableWorker.Result.Failure();
        }

        try {
            // The cursor is sent only when lastPieceId is non-zero, id and time together; the last
            // two arguments are always null.
            final Response<SearchNewsResponse> apiResult = ApiClient.getService()
                    .searchNews(query,
                            lastPieceId == 0 ? null : lastPieceId,
                            lastPieceId == 0 ? null : lastPieceUpdated,
                            null, null)
                    .execute();
            final SearchNewsResponse response = apiResult.body();

            if (response != null) {
                // The query and the page asked for, for listeners to match
                response.query = query;
                response.startOffset = offset;
                response.lastId = lastPieceId;

                // Saved before the post, so a subscriber can read the pieces from storage when the
                // event arrives.
                pieceRepository.savePieces(response.news, false);
                EventBus.getDefault().post(response);

                return new ListenableWorker.Result.Success();
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("search", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            /* do not report offline */
        } catch (Exception e) {
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("search", "ex" + e.getClass().getSimpleName());
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Earlier runs retry quietly; the third run fails and posts FetchErrorEvent naming only
        // the job class.
        ListenableWorker.Result r = retryOrFail();
        if (r.equals(new ListenableWorker.Result.Failure())) {
            EventBus.getDefault().post(new FetchErrorEvent(SearchNewsJob.class));
        }
        return r;
    }
}
