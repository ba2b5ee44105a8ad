/*
 * Runs the read-later download flow against a WebView shadow that finishes page loads at once and
 * writes a small file in place of a real archive. The test stores three pieces, marks two as read
 * later and enables downloads in preferences. It then enqueues and runs the download work and
 * waits for the second piece to be downloaded. It checks the load order, that each saved piece
 * points at an existing p<id>.mht file with a fresh date, and that an older copy is deleted and
 * its path cleared.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.database.model.Piece;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.entity.PieceManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadPiecesJobTest.ArchivingWebView.class)
public class DownloadPiecesJobTest {
    @Rule
    public final AppRule app = new AppRule();

    /** Robolectric's WebView renders nothing: here a page load finishes at once and an archive is a small file. */
    @Implements(WebView.class)
    public static class ArchivingWebView extends ShadowWebView {
        /**
         * Static and shared by every shadowed WebView, hence synchronized; it records URLs in load
         * order and the test clears it before the run.
         */
        static final List<String> loaded = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void loadUrl(String url) {
            loaded.add(url);
            // Reports a successful page load straight away, since nothing is rendered.
            performSuccessfulPageLoadClientCallbacks();
            // The base shadow still records the URL, which saveWebArchive reads back through
            // getLastLoadedUrl.
            super.loadUrl(url);
        }

        @Implementation
        protected void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) throws IOException {
            // basename is used as the full target path, and the file's content names the page it
            // came from.
            Files.write(new File(basename).toPath(), ("archive of " + getLastLoadedUrl()).getBytes());
            // The callback is posted to the main looper rather than called inline, so the caller
            // receives the path asynchronously.
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(basename));
        }
    }

    private Piece piece(long id, long updated) {
        Piece piece = new Piece(id);
        piece.title = "piece " + id;
        // Links point at the test server, so each piece has a distinct URL ending in its id.
        piece.link = app.server.getBaseUrl() + "articles/" + id + ".html";
        piece.updated = new Date(updated);
        return piece;
    }

    @Test
    public void readLaterPiecesAreSavedAndOldCopiesPurged() throws Exception {
        // commit() writes synchronously, so both flags are persisted before the work is enqueued.
        PreferenceManager.getDefaultSharedPreferences(app.context).edit()
                .putBoolean("pref_did_show_downloads_notice", true).putBoolean("pref_downloads_enabled", true).commit();
        PieceManager pieces = PieceManager.getInstance(app.context);
        long now = System.currentTimeMillis();
        File oldCopy = new File(app.context.getFilesDir(), "p100.mht");
        Files.write(oldCopy.toPath(), "old".getBytes());
        // Piece 100 was updated seven days ago and downloaded six days ago, with a real file
        // behind its path, so its purge can be seen both on disk and in the database.
        Piece old = piece(100, now - 7 * 86400000L);
        old.downloaded_url = oldCopy.getPath();
        old.downloaded_date = now - 6 * 86400000L;
        Piece first = piece(101, now);
        Piece second = piece(102, now);
        pieces.savePieces(List.of(old, first, second), true);
        pieces.addReadLater(first);
        pieces.addReadLater(second);
        // Cleared after saving, so the list holds only loads made during the run.
        ArchivingWebView.loaded.clear();

        DownloadPiecesJob.enqueueAllPending(app.context);
        app.runWork("download_pieces_job");
        // Waits on piece 102, the second read-later piece; the loop below then checks both.
        app.await(() -> pieces.getPieceById(102).isDownloaded());

        assertEquals(List.of(first.link, second.link), ArchivingWebView.loaded);
        for (long id : new long[]{101, 102}) {
            Piece saved = pieces.getPieceById(id);
            assertTrue(saved.downloaded_url.endsWith("/p" + id + ".mht"));
            assertTrue(new File(saved.downloaded_url).exists());
            // The download date must be no earlier than the time captured at the start of the
            // test.
            assertTrue(saved.downloaded_date >= now);
        }
        assertFalse(oldCopy.exists());
        // The old piece stays in the database but loses its download path.
        assertNull(pieces.getPieceById(100).downloaded_url);
    }
}
