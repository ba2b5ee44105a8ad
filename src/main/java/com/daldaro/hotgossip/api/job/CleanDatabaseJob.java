/*
 * Deletes stale pieces through PieceManager, run as a unique periodic job once a day.
 */
package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import app.entity.PieceManager;

public class CleanDatabaseJob extends GossipWorker {

    public final PieceManager pieceManager;

    public CleanDatabaseJob(Context context, WorkerParameters params) {
        super(context, params);
        pieceManager = PieceManager.getInstance(context);
    }

    /** Runs the cleanup once a day; a schedule already made is kept. */
    public static void schedule(Context context) {
        // With KEEP, a periodic job already queued under "clean_database_job" keeps its schedule,
        // and this request is dropped.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("clean_database_job", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(CleanDatabaseJob.class, 1, TimeUnit.DAYS).build());
    }

    @Override
    public final int getMaxAttempts() {
        // Overrides the base worker's attempt limit to 1.
        return 1;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        try {
            pieceManager.deleteStalePieces();
        } catch (SQLException ex) {
            ex.printStackTrace();
            // A SQLException is printed and ends the run through failure(); any other exception is
            // not caught here.
            return failure();
        }
        return new ListenableWorker.Result.Success();
    }

}
