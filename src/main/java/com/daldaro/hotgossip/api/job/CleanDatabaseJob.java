package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.sql.SQLException;

import app.entity.PieceManager;

/**
 * Deletes stale pieces from the local database.
 */
public class CleanDatabaseJob extends GossipWorker {

    public final PieceManager pieceManager;

    public CleanDatabaseJob(Context context, WorkerParameters params) {
        super(context, params);
        pieceManager = PieceManager.getInstance(context);
    }

    @Override
    public final int getMaxAttempts() {
        // Attempt limit fixed at 1 for this job.
        return 1;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        try {
            pieceManager.deleteStalePieces();
        } catch (SQLException ex) {
            ex.printStackTrace();
            // SQL errors are printed and end in failure(), which the single attempt allows only
            // once.
            return failure();
        }
        return new ListenableWorker.Result.Success();
    }

}
