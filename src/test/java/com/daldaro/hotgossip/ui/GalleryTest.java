/*
 * Robolectric tests of the gallery tab's grid and of GalleryDetailActivity's pager. They cover
 * which pieces each shows, loading further pages on scroll or swipe, counting swipes towards an
 * interstitial, the read-more link, and saving a preview image into MediaStore. The
 * LoggedAnalytics shadow replaces FirebaseAnalytics.logEvent and records each name and bundle in a
 * static list that setUp clears and logged(name) filters. Pieces come from the local server
 * through ApiClient, and storedPage saves the first page so a pager opened by id can find them.
 * Images are awaited by advancing the main looper's clock.
 */
package com.daldaro.hotgossip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.GalleryDetailActivity;
import com.daldaro.hotgossip.ui.fragment.GalleryNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import ads.AdsManager;
import api.ApiClient;
import app.entity.PieceManager;
import app.screens.ImagePreview;
import app.settings.AppConfig;
import gallery.GalleryFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTest.LoggedAnalytics.class)
public class GalleryTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The analytics events the app logs, with their parameters. */
    @Implements(FirebaseAnalytics.class)
    public static class LoggedAnalytics {
        /**
         * Static so every shadowed FirebaseAnalytics instance appends to one list; synchronized
         * because the tests read it while the app may still add to it.
         */
        static final List<Object[]> logged = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Records the call instead of running the real logEvent.
            logged.add(new Object[]{name, params});
        }
    }

    private static List<Bundle> logged(String name) {
        // Streaming walks the list, which a synchronizedList only allows while its own monitor is
        // held.
        synchronized (LoggedAnalytics.logged) {
            return LoggedAnalytics.logged.stream().filter(e -> e[0].equals(name)).map(e -> (Bundle) e[1]).collect(Collectors.toList());
        }
    }

    @Before
    public void setUp() {
        // The static list outlives each test, so it is emptied before every one.
        LoggedAnalytics.logged.clear();
    }

    private static List<Long> ids(List<Piece> list) {
        return list.stream().map(p -> p.id).collect(Collectors.toList());
    }

    /** The main screen on its gallery tab, once the server's first page is shown. */
    private GalleryNewsListFragment openGallery(MainActivity main) throws Exception {
        // Switches tabs without animation; idling lets the pager create and attach the gallery
        // fragment.
        main.binding.pager.setCurrentItem(MainActivity.TAB_GALLERY, false);
        ShadowLooper.idleMainLooper();
        // Looked up by the tag "f" followed by the tab index.
        GalleryNewsListFragment gallery = (GalleryNewsListFragment) main.getSupportFragmentManager().findFragmentByTag("f" + MainActivity.TAB_GALLERY);
        // Waits until the first load has finished and filled the list.
        app.await(() -> !gallery.loading && !gallery.pieces.isEmpty());
        return gallery;
    }

    private GalleryDetailActivity openPager(Piece piece) {
        // Only the piece id is passed, so the piece must already be stored, as storedPage does.
        GalleryDetailActivity pager = Robolectric.buildActivity(GalleryDetailActivity.class,
                new Intent(app.context, GalleryDetailActivity.class).putExtra("gallery_detail.extra.news_id", piece.id)).setup().get();
        ShadowLooper.idleMainLooper();
        return pager;
    }

    /** Picasso hands its images over in batches 200 ms apart, on the clock the main looper moves. */
    private void awaitImage(Supplier<ImageView> view) throws Exception {
        app.await(() -> {
            // Each poll moves the clock 200 ms and then checks for a drawable; the view comes from
            // the supplier because it may be replaced between polls.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return view.get() != null && view.get().getDrawable() != null;
        });
    }

    private static GalleryNewsListFragment.GalleryAdapter.GalleryHolder cell(GalleryNewsListFragment gallery, int position) {
        // Null while the position is not bound to a visible cell.
        return (GalleryNewsListFragment.GalleryAdapter.GalleryHolder) gallery.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private List<Piece> firstPage() throws Exception {
        // Three nulls ask for the first page.
        return ApiClient.getService().getNews(null, null, null).execute().body().news;
    }

    /** The server's first page, stored as the lists store it. */
    private List<Piece> storedPage() throws Exception {
        List<Piece> page = firstPage();
        PieceManager.getInstance(app.context).savePieces(page, false);
        return page;
    }

    @Test
    public void galleryTabShowsTheServersPiecesAndATapOpensThePager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GalleryNewsListFragment gallery = openGallery(main);
        List<Piece> page = firstPage();
        // The grid shows the server's first page in its order.
        assertEquals(ids(page), ids(gallery.pieces));
        // a refreshed grid binds its cells anew, so a cell is looked up where it is now
        awaitImage(() -> cell(gallery, 6) == null ? null : cell(gallery, 6).image);
        assertEquals(page.get(6), cell(gallery, 6).item);
        // each cell takes its own place in the grid
        assertTrue(cell(gallery, 6).itemView.getTop() > cell(gallery, 0).itemView.getTop());
        // A tap starts the pager and counts as one interstitial event.
        cell(gallery, 6).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(1, app.events(AdsManager.InterstitialEvent.class).size());
        GalleryDetailActivity pager = Robolectric.buildActivity(GalleryDetailActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The pager holds the tapped piece and the three after it, page positions 6 to 9, and
        // opens on the first of them.
        assertEquals(ids(page.subList(6, 10)), ids(pager.pieces));
        assertEquals(0, pager.pager.getCurrentItem());
        assertEquals(page.get(6).title, ((TextView) currentPage(pager).requireView().findViewById(R.id.caption)).getText().toString());
    }

    @Test
    public void scrollingTheGridToItsEndLoadsTheNextPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GalleryNewsListFragment gallery = openGallery(main);
        LatestNewsListFragment latest = (LatestNewsListFragment) main.getSupportFragmentManager().findFragmentByTag("f" + MainActivity.TAB_LATEST);
        List<Long> latestShown = ids(latest.pieces);
        List<Piece> page = firstPage();
        Piece last = page.get(page.size() - 1);
        List<Long> expected = new ArrayList<>(ids(page));
        // The expected next page is the server's answer for the last piece's id, its updated time
        // and 0.
        expected.addAll(ids(ApiClient.getService().getNews(last.id, last.updated.getTime(), 0).execute().body().news));

        // 10,000 px is far enough to pass the grid's end and trigger the next load.
        gallery.recyclerView.scrollBy(0, 10000);
        app.await(() -> gallery.pieces.size() > page.size() && !gallery.loading);
        assertEquals(expected, ids(gallery.pieces));
        // Paging the gallery leaves the latest tab's list untouched.
        assertEquals(latestShown, ids(latest.pieces));
    }

    private static GalleryFragment currentPage(GalleryDetailActivity pager) {
        // Several page fragments can exist at once, so the one whose piece matches the current
        // item is picked.
        Piece shown = (Piece) pager.pieces.get(pager.pager.getCurrentItem());
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryFragment && ((GalleryFragment) f).piece.equals(shown)) {
                return (GalleryFragment) f;
            }
        }
        throw new AssertionError("no page for " + shown.id);
    }

    @Test
    public void swipingToTheLastPageAppendsTheNextPieces() throws Exception {
        List<Piece> page = storedPage();
        GalleryDetailActivity pager = openPager(page.get(6));
        // Four pages, for positions 6 to 9 of the stored page.
        assertEquals(4, pager.adapter.getCount());
        // Jumping to the last page makes the pager append the next page from the server.
        pager.pager.setCurrentItem(3, false);
        app.await(() -> pager.pieces.size() > 4);
        Piece last = page.get(9);
        List<Long> expected = new ArrayList<>(ids(page.subList(6, 10)));
        expected.addAll(ids(ApiClient.getService().getNews(last.id, last.updated.getTime(), 0).execute().body().news));
        assertEquals(expected, ids(pager.pieces));
        assertEquals(expected.size(), pager.adapter.getCount());
        // Back steps one page towards the start instead of finishing: from page 3 to page 2.
        pager.onBackPressed();
        assertEquals(2, pager.pager.getCurrentItem());
    }

    @Test
    public void forwardSwipesCountTowardsTheInterstitial() throws Exception {
        GalleryDetailActivity pager = openPager(storedPage().get(0));
        // The count starts two short of the limit. The first forward swipe evaluates without
        // showing, the backward swipe logs gallery_slide_prev instead of an evaluation, and the
        // second forward swipe reaches the limit and shows the interstitial.
        AdsManager.getInstance(app.context).prefs.edit().putInt("pref_ads_interstitial_gallery_count", AppConfig.galleryLimit - 2).commit();
        // Drops the events posted while opening, so only swipe events are counted.
        app.events.clear();
        pager.pager.setCurrentItem(1, false);
        assertEquals(0, app.events(AdsManager.InterstitialEvent.class).size());
        pager.pager.setCurrentItem(0, false);
        pager.pager.setCurrentItem(1, false);
        // Lets the posted interstitial event run before it is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, app.events(AdsManager.InterstitialEvent.class).size());
        List<Bundle> evaluated = logged("interstitial_evaluated");
        assertEquals(2, evaluated.size());
        assertFalse(evaluated.get(0).getBoolean("show"));
        assertTrue(evaluated.get(1).getBoolean("show"));
        assertEquals(1, logged("gallery_slide_prev").size());
    }

    @Test
    public void readMoreOpensThePieceInTheReader() throws Exception {
        Piece piece = storedPage().get(0);
        GalleryDetailActivity pager = openPager(piece);
        // Read more hands the piece's link to the reader.
        currentPage(pager).requireView().findViewById(R.id.read_more).performClick();
        Intent started = shadowOf(pager).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(piece.link, started.getStringExtra(DetailActivity.EXTRA_URL));
    }

    @Test
    public void previewDownloadInsertsTheImageIntoMediaStore() throws Exception {
        Piece piece = storedPage().get(0);
        GalleryDetailActivity pager = openPager(piece);
        // Tapping the image opens the ImagePreview dialog.
        currentPage(pager).requireView().findViewById(R.id.gallery_image).performClick();
        ImagePreview preview = (ImagePreview) ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // Download is clicked only after the preview has its image.
        awaitImage(() -> preview.imageView);
        preview.findViewById(R.id.download).performClick();
        // Robolectric records every insert made through the content resolver.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.context.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The saved image is named after the piece's title, and a toast confirms the save.
        assertEquals(piece.title, inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(app.context.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
    }
}
