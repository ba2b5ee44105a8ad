/*
 * Robolectric tests of DetailActivity, the article reader. setUp fetches the first page and the
 * popular entities from the local server and stores them, so the reader can look up pieces,
 * related pieces and entities. Each test opens the reader through createIntent and idles the main
 * looper. It then checks the URL handed to the shadow WebView, the visible views, the preferences
 * and the analytics store. Network state is set through Robolectric's connectivity shadow, and
 * page errors are played by calling the client's callbacks with hand-made requests.
 * TallPageWebView gives the WebView a size so that scrolling can be measured.
 */
package com.daldaro.hotgossip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import analyticsstore.AnalyticsEventStore;
import api.ApiClient;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.settings.AppConfig;
import binding.RippleCardBinding;

/**
 * The article reader over the server's first page. Robolectric's WebView loads nothing: the tests
 * check what the reader asks it to load and play its client's callbacks themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Supplies the context and the local server behind ApiClient; JUnit builds a fresh one for
     * each test.
     */
    @Rule
    public final AppRule app = new AppRule();
    /**
     * The same store the reader uses, so stored state is checked through it.
     */
    private PieceManager pieces;
    private List<Piece> news;

    @Before
    public void setUp() throws Exception {
        news = ApiClient.getService().getNews(null, null, null).execute().body().news;
        pieces = PieceManager.getInstance(app.context);
        // Every test starts with the whole first page stored.
        pieces.savePieces(news, true);
        // Stored entities are what related pieces, topic buttons and the follow prompt resolve
        // against.
        EntityManager.getInstance(app.context).saveEntities(ApiClient.getService().getPopularEntities().execute().body().entities);
    }

    private DetailActivity open(Piece piece) {
        // false means the reader was not opened from a notification, the case the last test
        // contrasts.
        return open(DetailActivity.createIntent(app.context, piece.link, false, piece));
    }

    private DetailActivity open(Intent intent) {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Runs work the reader posted during setup before anything is checked.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String loaded(DetailActivity activity) {
        // The last URL the reader asked the WebView to load.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static WebViewClient client(DetailActivity activity) {
        // The client the reader registered; tests call its callbacks directly, since nothing
        // loads.
        return shadowOf(activity.webView).getWebViewClient();
    }

    @Test
    public void opensThePiecesPageAndMarksItOpened() {
        Piece piece = news.get(0);
        // No piece is passed, so the reader finds it by link: title, source and last_opened all
        // come from the stored piece.
        DetailActivity activity = open(DetailActivity.createIntent(app.context, piece.link, false, null));
        assertEquals(piece.link, loaded(activity));
        assertNotNull(pieces.getPieceById(piece.id).last_opened);
        assertEquals(piece.title, activity.sheet.titleView.getText().toString());
        assertEquals(piece.source, activity.getSupportActionBar().getTitle().toString());

        String link = "https://elsewhere.example/story.html";
        // For an unknown link the action bar shows only its host, and favoriting is hidden.
        activity = open(DetailActivity.createIntent(app.context, link, false, null));
        assertEquals(link, loaded(activity));
        assertEquals("elsewhere.example", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.sheet.favoriteButton.getVisibility());
    }

    /** Where DownloadPiecesJob keeps a piece's offline copy. */
    private String copyOf(Piece piece) {
        // For a piece with id 117 this is "p117.mht" in the app's files directory.
        return new File(app.context.getFilesDir(), "p" + piece.id + ".mht").getPath();
    }

    @Test
    public void offlineTheStoredCopyIsLoaded() {
        Piece piece = news.get(1);
        piece.downloaded_url = copyOf(piece);
        // Only the stored path matters here; no file is written at that path.
        pieces.savePieces(List.of(piece), true);
        // While online, the live page is loaded even though a copy exists.
        assertEquals(piece.link, loaded(open(piece)));
        ConnectivityManager manager = (ConnectivityManager) app.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("file://" + piece.downloaded_url, loaded(open(piece)));
    }

    @Test
    public void failedPageShowsTheErrorViewWithRetryAndTheOfflineCopy() {
        Piece piece = news.get(2);
        piece.downloaded_url = copyOf(piece);
        pieces.savePieces(List.of(piece), true);
        DetailActivity activity = open(piece);
        // An error on a part of the page leaves the error view hidden.
        client(activity).onReceivedError(activity.webView, request(false), null);
        assertEquals(View.GONE, activity.binding.bottomLayout.getVisibility());

        // A main-frame error shows the error view with its primary button, which offers the stored
        // copy.
        client(activity).onReceivedError(activity.webView, request(true), null);
        assertEquals(View.VISIBLE, activity.binding.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.primaryButton.getVisibility());
        activity.binding.primaryButton.performClick();
        assertEquals("file://" + piece.downloaded_url, loaded(activity));

        // After another failure, retry reloads the live link and hides the error view again.
        client(activity).onReceivedError(activity.webView, request(true), null);
        activity.binding.retryButton.performClick();
        assertEquals(piece.link, loaded(activity));
        assertEquals(View.GONE, activity.binding.bottomLayout.getVisibility());
    }

    /** A request of the page (main frame) or of one of its parts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame matters to these tests; the other answers are fixed.
        return new WebResourceRequest() {
            public android.net.Uri getUrl() { return null; }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void translateSwitchLoadsTheTranslatedPageAndBack() {
        Piece piece = news.get(0);
        DetailActivity activity = open(piece);
        // Checking the switch loads the translated URL and saves the choice under PREF_TRANSLATE.
        activity.binding.toggle.setChecked(true);
        assertEquals(AppConfig.getTranslatedPageUrl(piece.link), loaded(activity));
        assertTrue(activity.settings.prefs.getBoolean(DetailActivity.PREF_TRANSLATE, false));
        // the translated page failed: switching back reloads the original without the error
        client(activity).onReceivedError(activity.webView, request(true), null);
        // Kept so its state can be checked after switching back.
        Snackbar error = activity.errorSnackbar;
        activity.binding.toggle.setChecked(false);
        assertEquals(piece.link, loaded(activity));
        // A second is long enough for the snackbar's dismissal to complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(error.isShownOrQueued());
        assertEquals(View.GONE, activity.binding.bottomLayout.getVisibility());

        activity.binding.toggle.setChecked(true);
        // A reader opened while the preference is set loads the translated page at once.
        assertEquals(AppConfig.getTranslatedPageUrl(piece.link), loaded(open(piece)));
    }

    /** Robolectric's WebView neither measures nor places itself: here it does, every page 4000 px high. */
    @Implements(WebView.class)
    public static class TallPageWebView extends ShadowWebView {
        /**
         * The WebView this shadow stands in for, whose View fields are set directly.
         */
        @RealObject
        private WebView real;

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // Takes the width from the measure spec and always reports a height of 4000.
            ReflectionHelpers.callInstanceMethod(View.class, real, "setMeasuredDimension",
                    ClassParameter.from(int.class, View.MeasureSpec.getSize(widthSpec)), ClassParameter.from(int.class, 4000));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Writes View's private bounds, so getTop and getHeight report the frame the layout
            // gave.
            ReflectionHelpers.setField(View.class, real, "mLeft", left);
            ReflectionHelpers.setField(View.class, real, "mTop", top);
            ReflectionHelpers.setField(View.class, real, "mRight", right);
            ReflectionHelpers.setField(View.class, real, "mBottom", bottom);
            return true;
        }
    }

    @Test
    @Config(shadows = TallPageWebView.class)
    public void scrollingPastEachQuarterLogsItOnce() throws Exception {
        Piece piece = news.get(0);
        DetailActivity activity = open(piece);
        // A finished page plus 500 ms gives the reader time to take the content height.
        client(activity).onPageFinished(activity.webView, piece.link);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Confirms the 4000 px page has been measured.
        assertTrue(activity.contentHeight > 3500);

        int height = activity.contentHeight;
        // Scrolls to 30%, back to 10%, then 80% and 100%; with a 4000 px page that is 1200, 400,
        // 3200 and 4000 px. Passing 25% again and reaching the end must add no event.
        activity.binding.scrollView.scrollTo(0, height * 3 / 10);
        activity.binding.scrollView.scrollTo(0, height / 10);
        activity.binding.scrollView.scrollTo(0, height * 8 / 10);
        activity.binding.scrollView.scrollTo(0, height);
        Map<String, Long> logged = AnalyticsEventStore.instance.getEvents().stream()
                .collect(Collectors.groupingBy(e -> e.name, Collectors.counting()));
        assertEquals(Long.valueOf(1), logged.get("detail_scroll_25"));
        assertEquals(Long.valueOf(1), logged.get("detail_scroll_50"));
        assertEquals(Long.valueOf(1), logged.get("detail_scroll_75"));
        // Gives the sheet button a second to appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.bottomSheetButton.isShown());
        assertEquals(View.VISIBLE, activity.overlay.getVisibility());    // the hint, as the sheet was never opened
    }

    @Test
    public void sheetFavoriteTogglesTheStoredFavorite() {
        Piece piece = news.get(0);
        DetailActivity activity = open(piece);
        Button favorite = activity.sheet.favoriteButton;
        // Each click is followed by idling so the stored favorite is updated before it is checked.
        favorite.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(pieces.isFavorite(piece));
        assertEquals(activity.getString(R.string.remove_from_favorites), favorite.getText().toString());
        favorite.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(pieces.isFavorite(piece));
    }

    @Test
    public void readMoreAndTopicButtonsSearchTheirTopic() {
        // The read-more button searches the piece's first named entity, and the first topic chip
        // searches another, both through the "main_extra_search" extra.
        DetailActivity activity = open(pieces.getPieceById(135));    // names Oren Castellby and the Velmora Awards
        activity.sheet.readMoreButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Oren Castellby", started.getStringExtra("main_extra_search"));

        assertEquals(View.VISIBLE, activity.sheet.topicsLayout.getVisibility());
        activity.sheet.topicsGrid.getChildAt(0).performClick();
        assertEquals("Velmora Awards", shadowOf(activity).getNextStartedActivity().getStringExtra("main_extra_search"));
    }

    @Test
    public void sheetShareOffersThePiece() throws Exception {
        Piece piece = news.get(0);
        DetailActivity activity = open(piece);
        // buttonFour is the sheet's share button.
        activity.sheet.binding.buttonFour.performClick();
        // Polls because the chooser starts after the click, not within it.
        app.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text begins with the title on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(piece.title + "\n"));
    }

    @Test
    public void sheetButtonOpensTheSheetAndRemoveOverlaysRunsTheScript() {
        DetailActivity activity = open(news.get(0));
        // Opening the sheet expands it and counts the opening in pref_bottom_sheet_open.
        activity.bottomSheetButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        assertEquals(1, activity.settings.prefs.getInt("pref_bottom_sheet_open", 0));
        // The container runs REMOVE_OVERLAYS_JS in the page and hides the sheet.
        activity.sheet.binding.container.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DetailActivity.REMOVE_OVERLAYS_JS, shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());
    }

    @Test
    public void relatedPieceOpensInTheReader() {
        DetailActivity activity = open(news.get(1));    // names entities 10 and 1
        // The only related piece through the shared entities is 132.
        List<Long> related = activity.relatedAdapter.pieces.stream().map(p -> p.id).collect(Collectors.toList());
        assertEquals(List.of(132L), related);
        assertEquals(View.VISIBLE, activity.binding.mainList.getVisibility());
        // A related piece opens in the same reader and is marked opened.
        activity.binding.mainList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Piece opened = pieces.getPieceById(132);
        assertEquals(opened.link, loaded(activity));
        assertEquals(opened.title, activity.sheet.titleView.getText().toString());
        assertNotNull(opened.last_opened);
        // The first piece has no related pieces, so the list is hidden.
        assertEquals(View.GONE, open(news.get(0)).binding.mainList.getVisibility());
    }

    @Test
    public void followPromptTogglesTheEntitysNotifications() {
        // With the permission granted, following is not held back by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DetailActivity activity = open(news.get(1));
        RippleCardBinding prompt = activity.notificationPrompt;
        NotificationCenter center = NotificationCenter.getInstance(app.context);
        assertEquals("Ambrose Tellwick", prompt.nameText.getText().toString());
        prompt.followButton.performClick();
        // Following stores the entity's id as a JSON array, "[10]"; unfollowing leaves "[]".
        assertEquals("[10]", center.preferences.getString("pref_entity_notification_list", null));
        assertEquals(activity.getString(R.string.entity_unfollow), prompt.followButton.getText().toString());
        prompt.followButton.performClick();
        assertEquals("[]", center.preferences.getString("pref_entity_notification_list", null));
        assertEquals(activity.getString(R.string.entity_follow), prompt.followButton.getText().toString());
        // Closing hides the prompt, and a reader opened afterwards does not show it again.
        prompt.closeButton.performClick();
        assertEquals(View.GONE, activity.binding.fragmentHost.getVisibility());
        assertEquals(View.GONE, open(news.get(0)).binding.fragmentHost.getVisibility());
    }

    @Test
    public void readingAReadLaterPieceTakesItOffTheListUntilUndone() {
        Piece piece = news.get(0);
        // Opening a read-later piece removes it from the list, and the snackbar's action puts it
        // back.
        pieces.addReadLater(piece);
        DetailActivity activity = open(piece);
        assertFalse(pieces.getReadLaterPieces().contains(piece));
        // The id of the action button in the Material snackbar layout.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(pieces.getReadLaterPieces().contains(piece));
    }

    @Test
    public void backFromANotificationGoesToTheMainScreenAndTheWebViewIsDisposed() {
        Piece piece = news.get(0);
        DetailActivity activity = open(piece);
        // Opened from the app, back only finishes and starts nothing.
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // true marks a notification launch, so back starts the main screen before finishing.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.createIntent(app.context, piece.link, true, piece)).setup();
        activity = controller.get();
        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Running the activity through destroy must also destroy its WebView.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity.webView).wasDestroyCalled());
    }
}
