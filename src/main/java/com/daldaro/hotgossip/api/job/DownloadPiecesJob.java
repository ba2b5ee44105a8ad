/*
 * Saves pieces as offline .mht files in the background. enqueueDownloads turns a list of pieces
 * into an id array and appends a network-bound request to one shared work chain, and
 * enqueueAllPending feeds it the read-later list and the last cached summary. doWork first purges
 * stale downloads, then walks the batch on the worker thread. For each piece not yet downloaded it
 * posts one PieceRenderTask to the main looper, and before each post it waits on a single-permit
 * semaphore for up to 65 seconds. downloadedCount carries progress into the notification across
 * the loop.
 */
package com.daldaro.hotgossip.api.job;

import app.settings.AppPreferences;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.entity.PieceManager;
import app.entity.SummaryCache;

import com.daldaro.hotgossip.api.response.BaseNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import download.PieceRenderTask;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

public class DownloadPiecesJob extends GossipWorker {

    /**
     * Input-data key under which enqueueDownloads stores the long[] of piece ids and doWork reads
     * it back.
     */
    private static final String EXTRA_PIECE_IDS = "key_piece_ids";

    public final AppPreferences appPreferences;
    /**
     * Counts pieces the loop finds already downloaded and serves as the numerator of the progress
     * notification; in this class it grows only in the loop's else branch.
     */
    public int downloadedCount = 0;
    public final PieceManager pieceRepository;

    public DownloadPiecesJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        pieceRepository = PieceManager.getInstance(context);
        appPreferences = AppPreferences.getInstance(context);
    }

    /**
     * Returns without queuing anything when the list is empty or when either preference flag is
     * false; both flags default to false, so with neither set nothing is queued.
     */
    public static void enqueueDownloads(@NonNull Context context, @NonNull List<Piece> pieces) {
        if (pieces == null || pieces.size() == 0) {
            return;
        }

        if (!AppPreferences.getInstance(context).prefs.getBoolean("pref_did_show_downloads_notice", false)) {
            //User has never seen the notice so they haven't enable the setting
            return;
        }

        if (!AppPreferences.getInstance(context).prefs.getBoolean("pref_downloads_enabled", false)) {
            //downloads disabled in settings
            return;
        }

        // Only ids travel in the input data, and doWork reloads each piece from PieceManager, so
        // the batch works on the stored state at run time.
        long[] pieceIds = new long[pieces.size()];

        for (int i = 0; i < pieces.size(); i++) {
            pieceIds[i] = pieces.get(i).id;
        }

        HashMap<String, Object> inputData = new HashMap<>();
        inputData.put(EXTRA_PIECE_IDS, Data.convertPrimitiveLongArray(pieceIds));
        Data data = new Data(inputData);
        Data.toByteArrayInternal(data);

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadPiecesJob.class)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS);

        // require a network connection
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        builder.setInputData(data);
        // With APPEND, each new request becomes a dependent of the work already queued under the
        // same name, so batches run one after another rather than side by side.
        OneTimeWorkRequest job = builder.build();

        // Every batch shares the work name "download_pieces_job" and uses APPEND for work
        // already queued under that name.
        WorkManager.getInstance(context).enqueueUniqueWork(
                "download_pieces_job", ExistingWorkPolicy.APPEND, Collections.singletonList(job)
        );
    }

    /**
     * Makes two separate enqueueDownloads calls: read-later pieces first, then the news of the
     * last cached summary when one exists. A piece in both lists is queued twice, and the later
     * run skips it through the isDownloaded check.
     */
    public static void enqueueAllPending(@NonNull Context context) {

        PieceManager pieceRepository = PieceManager.getInstance(context);
        List<Piece> readLaterPieces = pieceRepository.getReadLaterPieces();

        enqueueDownloads(context, readLaterPieces);


        SummaryCache summaryRepository = SummaryCache.getInstance(context);
        BaseNewsResponse summary = summaryRepository.getLastSummary();

        if (summary != null) {
            enqueueDownloads(context, summary.news);
        }
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {

        // Missing input data yields Failure before any storage is touched.
        long[] pieceIds = getInputData().getLongArray(EXTRA_PIECE_IDS);
        if (pieceIds == null) {
            return new ListenableWorker.Result.Failure();
        }

        //lookup pieces
        LinkedList<Piece> pieces = new LinkedList<>();
        // Ids whose piece no longer exists are dropped silently, so an array of 5 ids with 1
        // deleted piece gives a list of 4.
        for (int i = 0; i < pieceIds.length; i++) {
            Piece piece = pieceRepository.getPieceById(pieceIds[i]);
            if (piece != null) {
                pieces.add(piece);
            }
        }

        //unlink any read-later files that we don't need anymore
        List<Piece> toPurge;
        Dao<Piece, Long> dao = pieceRepository.pieceDao;
        try {
            // downloaded pieces, filtered by a download date 5 days back
            QueryBuilder<Piece, Long> queryBuilder = dao.queryBuilder();
            Where<Piece, Long> where = queryBuilder.where();
            where.isNotNull("downloaded_url");
            where.and();
            where.lt("downloaded_date", new SelectArg(System.currentTimeMillis() - 432000000L));
            // The purge list is every download older than 432000000 ms minus the read-later
            // pieces; removeAll matches through Piece.equals, since the rows come from separate
            // queries.
            toPurge = dao.query(queryBuilder.prepare());
            toPurge.removeAll(pieceRepository.getReadLaterPieces());
        } catch (Exception e) {
            Log.d("PieceManager", "getReadLaterNewsToPurge", e);
            toPurge = null;
        }
        if (toPurge != null) {
            // Pieces in the current batch are spared too, so an already-downloaded batch piece
            // keeps its file and is then skipped by the loop.
            toPurge.removeAll(pieces);

            for (Piece piece : toPurge) {
                //unlink the downloaded file
                File file = new File(piece.downloaded_url);
                if (file.exists()) {
                    file.delete();
                }

                //clear the downloads info
                piece.downloaded_url = null;
                piece.downloaded_date = 0L;
            }

            // Persists the cleared url and date for every purged piece in one call.
            pieceRepository.savePieces(toPurge, true);
        }


        final Context context = getApplicationContext();
        // One permit: the first piece acquires it at once, and each later piece waits in
        // tryAcquire until something holding this semaphore releases it or 65 seconds pass.
        final Semaphore sem = new Semaphore(1);
        final NotificationCenter notificationCenter = NotificationCenter.getInstance(getApplicationContext());


        // The WebView must run on the main thread
        final Handler handler = new Handler(Looper.getMainLooper());

        //Get screen height to use as the height we want the saved piece to have
        int pixels;
        int width;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        // Full display height and width, read once and passed to every render task.
        pixels = metrics.heightPixels;
        width = metrics.widthPixels;

        for (Piece piece : pieces) {

            //skip pieces that are already downloaded
            Piece markedPiece = pieceRepository.getPieceById(piece.id);
            // Re-reads the piece so a download stored after the lookup above is seen; a null
            // result counts as not downloaded and is still rendered.
            if (markedPiece == null || !markedPiece.isDownloaded()) {

                //waiting
                //Just try to proceed even if time out
                try {
                    // tryAcquire's boolean is not checked and any exception is swallowed, so a
                    // timed-out wait moves on without a permit.
                    sem.tryAcquire(65000, TimeUnit.MILLISECONDS);
                } catch (Throwable ignored) { }

                //update notification
                if (pieces.size() == 1) {
                    notificationCenter.showDownloadProgress(0, 0);
                } else {
                    notificationCenter.showDownloadProgress(downloadedCount, pieces.size());
                }


                //choose the target file
                final String fileName = "p" + piece.id + ".mht";
                File file = new File(context.getFilesDir(), fileName);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    file = new File(context.getExternalCacheDir(), fileName);
                }
                final String path = file.getPath();

                // Post a task to the handler to run the request asynchronously
                handler.post(
                        new PieceRenderTask(this,
                                handler,
                                pixels,
                                path,
                                piece,
                                sem,
                                width)
                );
            } else {
                downloadedCount++;
            }
        }

        //hide notification
        NotificationCenter ns = NotificationCenter.getInstance(getApplicationContext());
        // Cancels the progress notification as soon as the loop has posted its last task, then
        // returns Success whatever the posted renders do.
        NotificationManager nManager =
                (NotificationManager) ns.context.getSystemService(Context.NOTIFICATION_SERVICE);
        nManager.cancel(NotificationCenter.ID_DOWNLOAD_PROGRESS);


        return new ListenableWorker.Result.Success();
    }
}
