/*
 * Fetches info for a list of entity ids and stores it through EntityManager. Both enqueue methods
 * put the ids into input data as a JSON array string, which doWork parses with EntityIdListToken.
 * doWork then filters out entities stored less than 30 days ago and calls the API only for the
 * rest, choosing the single or batch endpoint by count. New data is saved and posted on EventBus.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkerParameters;

import app.entity.EntityManager;

import com.google.gson.Gson;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.database.model.Entity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.AnalyticsTracker;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Response;

public class FetchEntityInfoJob extends GossipWorker {

    /**
     * Input-data key holding the JSON array of ids; both enqueue methods and doWork must agree on
     * the key and on the array format.
     */
    private final static String KEY_ENTITY_ID = "KEY_ENTITY_ID";
    public final EntityManager entityRepository;

    public FetchEntityInfoJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        entityRepository = EntityManager.getInstance(context);
    }

    /**
     * For example, ids 3 and 7 are stored as the string "[3,7]"; the returned Operation lets the
     * caller observe the enqueue.
     */
    public static Operation enqueueEntityInfo(Context context, List<Long> entityIds) {
        HashMap<String, Object> inputData = new HashMap<>();

        inputData.put(KEY_ENTITY_ID, new Gson().toJson(entityIds));
        Data data = new Data(inputData);
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FetchEntityInfoJob.class);
        builder.setInputData(data);
        builder.setConstraints(GossipWorker.getDefaultConstraints());

        return GossipWorker.enqueue(context, builder.build(), FetchEntityInfoJob.class);
    }

    /**
     * Builds the same JSON shape by hand, so id 12 becomes "[12]" and parses as a one-element
     * list; a null id queues nothing.
     */
    public static void enqueueEntity(Context context, Long entityId) {
        if (entityId == null) {
            return;
        }

        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put(KEY_ENTITY_ID, "[" + entityId + "]");
        Data data = new Data(inputData);
        Data.toByteArrayInternal(data);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FetchEntityInfoJob.class);
        builder.setInputData(data);
        builder.setConstraints(GossipWorker.getDefaultConstraints());

        GossipWorker.enqueue(context, builder.build(), FetchEntityInfoJob.class);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        try {
            final long now = System.currentTimeMillis();
            // 86,400,000 × 30 = 2,592,000,000 ms, which is larger than Integer.MAX_VALUE, so the L
            // suffixes keep the product from overflowing int.
            final long maxAgeMillis = 86400000L * 30L;                    //<-- max age of 30 days

            String idsJson = getInputData().getString(KEY_ENTITY_ID);
            // Missing input fails at once, with no retry.
            if (idsJson == null) {
                return new ListenableWorker.Result.Failure();
            }

            Gson gson = new Gson();
            List<Long> entityIds = gson.fromJson(idsJson, new EntityIdListToken().getType());
            List<Long> toFetch = new ArrayList<>();

            for (Long entityId : entityIds) {
                Entity entity = entityRepository.getEntityById(entityId);

                // An entity is skipped only when it exists, has a last_updated date and is younger
                // than 30 days. For example, one updated 10 days ago is skipped, while one updated
                // 31 days ago, or with no date, is fetched.
                if (entity != null && entity.last_updated != null && now - entity.last_updated.getTime() < maxAgeMillis) {
                    //entity has data, includes last updated timestamp, and isn't too old
                } else {
                    //no data for this entity available, we need to fetch
                    toFetch.add(entityId);
                }
            }

            // Returns Success without any network request.
            if (toFetch.isEmpty()) {
                // all the entities we need exits in storage already
                // no need to spend the user's valuable data
                return new ListenableWorker.Result.Success();
            }

            AnalyticsTracker.getInstance(getApplicationContext()).getClass();

            final Response<EntitiesInfoResponse> apiResult;
            // Two or more ids go to the batch endpoint as a JSON array string; a single id uses
            // the per-entity endpoint.
            if (toFetch.size() > 1) {
                apiResult = ApiClient.getService().getEntitiesInfo(gson.toJson(toFetch)).execute();
            } else {
                apiResult = ApiClient.getService().getEntityInfo(toFetch.get(0)).execute();
            }

            final EntitiesInfoResponse response = apiResult.body();
            // A body with a null or empty entities list counts as a failure: it logs the HTTP code
            // and falls through to retryOrFail.
            if (response != null && response.entities != null && response.entities.size() > 0) {

                // store the infos in local storage
                entityRepository.updateEntities(response.entities, true);

                // notify listeners of new data
                EventBus.getDefault().post(response);

                AnalyticsTracker.getInstance(getApplicationContext()).getClass();

                return new ListenableWorker.Result.Success();
            } else {
                AnalyticsTracker.getInstance(getApplicationContext()).logEvent("entity_ids", "null+" + apiResult.code());
            }

        } catch (IOException e) {
            // Do nothing
        } catch (Exception e) {
            // Network IOExceptions go straight to retryOrFail unreported. Everything else,
            // including a JSON parse error on the input, is logged with its class name and sent to
            // Crashlytics first.
            AnalyticsTracker.getInstance(getApplicationContext()).logEvent("entity_ids", "ex" + e.getClass().getSimpleName());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // No EventBus event is posted on failure here; the result of retryOrFail is returned as
        // is.
        return retryOrFail();
    }
}
