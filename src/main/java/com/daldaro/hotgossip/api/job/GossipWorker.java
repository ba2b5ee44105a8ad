package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** Base of the app's jobs: how they are queued and how often a failed run is tried again. */
public abstract class GossipWorker extends Worker {

    public GossipWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Queues the request after the jobs of the same class already queued, which run first. */
    public static Operation enqueue(Context context, OneTimeWorkRequest request, Class<? extends ListenableWorker> jobClass) {
        // The class name is the chain's name, so every request of one job class joins the same
        // chain. APPEND_OR_REPLACE starts a new chain when the previous one failed or was
        // cancelled.
        return WorkManager.getInstance(context)
                .enqueueUniqueWork(jobClass.getName(), ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    /** Queues the request unless a job of the same class is already queued. */
    public static Operation enqueueUnique(Context context, OneTimeWorkRequest request, Class<? extends ListenableWorker> jobClass) {
        // KEEP drops the new request while one of the same name is pending or running.
        return WorkManager.getInstance(context)
                .enqueueUniqueWork(jobClass.getName(), ExistingWorkPolicy.KEEP, request);
    }

    /** The jobs talk to the server, so they wait for a network. */
    public static Constraints getDefaultConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /**
     * Counts every run of a request, the first included.
     */
    public int getMaxAttempts() {
        return 3;
    }

    /** Another try while attempts are left, else the final failure. */
    public ListenableWorker.Result retryOrFail() {
        // getRunAttemptCount starts at 0. With 3, runs 0 and 1 retry (0+1<3, 1+1<3) and run 2
        // fails (2+1 is not below 3).
        return getRunAttemptCount() + 1 < getMaxAttempts() ? ListenableWorker.Result.retry() : failure();
    }

    public ListenableWorker.Result failure() {
        return ListenableWorker.Result.failure();
    }
}
