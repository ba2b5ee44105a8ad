/*
 * Drives the search screen under Robolectric against the server in app.server, checking typed
 * queries, paging, stale and late answers, the recently read section for short queries, the
 * no-result row, the idle history and suggestions, and the system search provider. Each screen
 * test opens SearchActivity through open(), changes the fragment's input field, and waits with
 * app.await until the fragment's fields reach the expected state. It then reads what is on screen
 * through rows(), which walks the RecyclerView's laid-out children and joins their visible texts.
 * found() keeps only pieces with ids above zero, so counts of results leave out the entries with
 * zero or negative ids.
 */
package com.daldaro.hotgossip.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.FetchPopularEntitiesJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.api.job.SearchNewsJob;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import api.ApiClient;
import app.entity.PieceManager;
import events.SearchQueryEvent;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Builds SearchActivity through create, start, resume and visible, and takes the first
     * fragment of its support fragment manager as the search fragment; the cast fails if another
     * fragment comes first. It returns only once the suggestions list is non-empty, so each test
     * starts from a loaded idle screen.
     */
    private SearchNewsListFragment open() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchNewsListFragment search = (SearchNewsListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // the suggestions of the idle screen arrive from the server
        app.await(() -> !search.suggestions.isEmpty());
        return search;
    }

    /** The texts of each shown row of list. */
    private static List<String> rows(RecyclerView list) {
        // Runs the main looper's pending tasks first, so adapter changes posted there are laid out
        // before the children are read; getChildCount counts only the rows laid out, not every
        // item of the adapter.
        ShadowLooper.idleMainLooper();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // trim drops the space that texts() leaves after the last text, so a row with a label
            // A and a button B reads as "A B".
            rows.add(row.toString().trim());
        }
        return rows;
    }

    /**
     * Walks the view tree depth first and appends the text of each visible TextView, buttons
     * included, followed by a space. A view that is invisible or gone is skipped together with all
     * its children, so hidden labels never reach the row text.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<Piece> found(SearchNewsListFragment search) {
        List<Piece> found = new ArrayList<>();
        // Keeps list order and drops every piece whose id is zero or below; for ids -2, 101, -2,
        // 55 it returns the pieces 101 and 55.
        search.pieces.stream().filter(p -> p.id > 0).forEach(found::add);
        return found;
    }

    @Test
    public void typingShowsServerResultsThenTheNextPage() throws Exception {
        SearchNewsListFragment search = open();
        search.searchInput.setText("the");
        // Checked right after setText and before any wait: the piece with id -1 must already be in
        // the list before the server's answer is awaited.
        assertTrue(search.pieces.contains(new Piece(-1L)));
        app.await(() -> !found(search).isEmpty());
        List<Piece> first = found(search);
        // The first page holds exactly ten results, and each title must contain the query once
        // lowercased.
        assertEquals(10, first.size());
        first.forEach(p -> assertTrue(p.title, p.title.toLowerCase().contains("the")));
        assertEquals(View.VISIBLE, search.resultsContainer.getVisibility());
        assertEquals(View.GONE, search.emptyStateContainer.getVisibility());
        // The first shown row must start with the first result's title, so the list shows the
        // results in the order of the fragment's pieces.
        assertTrue(rows(search.recyclerView).get(0).startsWith(first.get(0).title));

        // Scrolling to the last item is what must ask for the next page; the wait then needs more
        // than ten found pieces.
        search.recyclerView.scrollToPosition(search.pieces.size() - 1);
        app.await(() -> found(search).size() > 10);
        // Twenty pieces that are distinct under Piece's equals and hashCode, so the second page
        // adds ten new pieces rather than repeating the first.
        assertEquals(20, new HashSet<>(found(search)).size());
        // The first page keeps its place and its order at the start of the list.
        assertEquals(first, found(search).subList(0, 10));

        // a late answer to a longer query typed before is not shown under this one
        SearchNewsResponse stale = new SearchNewsResponse();
        // The response carries a query other than the current one; the count staying at 20 shows
        // it was neither added nor allowed to replace the list.
        stale.query = "there";
        stale.news = List.of(new Piece(999L));
        EventBus.getDefault().post(stale);
        assertEquals(20, found(search).size());
    }

    @Test
    public void clearingTheFieldDropsThePendingSearchAndLatePages() throws Exception {
        SearchNewsListFragment search = open();
        search.searchInput.setText("the");
        // Typing and clearing happen before any wait, so the first query must never get far enough
        // to leave a search behind.
        search.searchInput.setText("");
        Thread.sleep(700);
        assertEquals(List.of(), rows(search.recyclerView));
        // After the 700 ms pause no row is shown, and WorkManager knows no unique work under
        // SearchNewsJob's class name.
        assertTrue(app.workManager.getWorkInfosForUniqueWork(SearchNewsJob.class.getName()).get().isEmpty());

        // A page for the cleared query at offset 10 arrives afterwards. Pieces must stay empty,
        // and EventBus, which posts a SubscriberExceptionEvent when a subscriber method throws,
        // must have posted none, so the handler neither appends the page nor throws.
        SearchNewsResponse nextPage = new SearchNewsResponse();
        nextPage.query = "the";
        nextPage.startOffset = 10;
        nextPage.news = List.of(new Piece(999L));
        EventBus.getDefault().post(nextPage);
        assertTrue(search.pieces.isEmpty());
        assertTrue(app.events(SubscriberExceptionEvent.class).isEmpty());
    }

    /** Typed one character at a time, as a user does. */
    private static void type(SearchNewsListFragment search, String text) {
        // Appends one character per call, so the field sees one text change per character, unlike
        // setText, which replaces the whole text in one change.
        for (char c : text.toCharArray()) {
            search.searchInput.append(String.valueOf(c));
        }
    }

    @Test
    public void shortQueryShowsOnlyRecentlyReadMatches() throws Exception {
        // Loads piece 101 from the server through the app's API client, stamps it as opened now
        // and stores it, so it counts as recently read before the screen opens.
        Piece read = ApiClient.getService().getNewsById(101).execute().body().news.get(0);
        read.last_opened = new Date();
        PieceManager.getInstance(app.context).savePieces(List.of(read), false);
        SearchNewsListFragment search = open();

        // With one and then two characters only the recently read section may show: its header row
        // and the stored piece. After the 700 ms pause still no search job may be queued.
        type(search, "w");
        assertRecentlyRead(search, read);
        type(search, "i");
        Thread.sleep(700);
        assertRecentlyRead(search, read);
        assertTrue(app.workManager.getWorkInfosForUniqueWork(SearchNewsJob.class.getName()).get().isEmpty());

        // from the third character on, the server's other matches follow
        type(search, "n");
        // The wait needs more than one found piece, since the recently read piece alone already
        // gives one.
        app.await(() -> found(search).size() > 1);
        // The list must start with an entry of id -2, the read piece, and another -2 entry titled
        // as the second header; the last check shows the server's matches do not list piece 101 a
        // second time.
        assertEquals(List.of(-2L, 101L, -2L), ids(search.pieces.subList(0, 3)));
        assertEquals("Others read", search.pieces.get(2).title);
        assertEquals(1, found(search).stream().filter(p -> p.id == 101L).count());
    }

    private static void assertRecentlyRead(SearchNewsListFragment search, Piece read) {
        List<String> rows = rows(search.recyclerView);
        // Exactly two laid-out rows: the header text, and a row that starts with the read piece's
        // title.
        assertEquals(2, rows.size());
        assertEquals("Recently read", rows.get(0));
        assertTrue(rows.get(1).startsWith(read.title));
    }

    private static List<Long> ids(List<Piece> pieces) {
        List<Long> ids = new ArrayList<>();
        pieces.forEach(p -> ids.add(p.id));
        return ids;
    }

    @Test
    public void queryWithNoResultOffersTheInternetSearch() throws Exception {
        SearchNewsListFragment search = open();
        search.searchInput.setText("zzz zz");
        // A query with no results must end with the piece of id -7 in the list, shown as a single
        // row whose texts name the query in quotes.
        app.await(() -> search.pieces.contains(new Piece(-7L)));
        assertEquals(List.of("No news found for \"zzz zz\". Search the internet"), rows(search.recyclerView));
        // Taps twice: getNextStartedActivity takes the started intent off Robolectric's queue, so
        // the second round shows that a second tap starts the web page again, with the query's
        // space encoded as a plus in the URL extra.
        for (int tap = 0; tap < 2; tap++) {
            assertTrue(search.recyclerView.getChildAt(0).findViewById(R.id.more_button).performClick());
            Intent web = shadowOf(search.getActivity()).getNextStartedActivity();
            assertEquals("https://duckduckgo.com/?q=zzz+zz", web.getStringExtra(DetailActivity.EXTRA_URL));
        }

        // a search that fails stops loading and says so
        app.server.stop();
        search.searchInput.setText("the");
        // The wait needs all three: loading cleared, the piece with id -1 gone and a snackbar
        // shown; its text must be the app's error_loading string.
        app.await(() -> !search.loading && !search.pieces.contains(new Piece(-1L)) && snackbar(search) != null);
        assertEquals(search.getString(R.string.error_loading), snackbar(search));
    }

    /**
     * Looks up the Material snackbar's text view in the activity's decor view and returns its
     * text, or null while no snackbar is attached.
     */
    private static String snackbar(SearchNewsListFragment search) {
        TextView text = search.requireActivity().getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void clearingShowsTheHistoryAndAnEntityGetsItsHeader() throws Exception {
        SearchNewsListFragment search = open();
        // resultsView holds the idle screen's rows, apart from recyclerView with the search
        // results; row 0 is the Suggested header and row 1 the first suggestion.
        List<String> idle = rows(search.resultsView);
        assertEquals("Suggested", idle.get(0));
        assertEquals(View.VISIBLE, search.emptyStateContainer.getVisibility());
        // a suggestion is an entity's name: the results start with its header
        String name = idle.get(1);
        // Clicking the suggestion row must put its text into the field and start a search; the
        // first result row then shows the same name, and the fragment's headerEntity carries it.
        search.resultsView.getChildAt(1).performClick();
        assertEquals(name, search.searchInput.getText().toString());
        app.await(() -> !found(search).isEmpty());
        assertEquals(name, rows(search.recyclerView).get(0));
        assertEquals(name, search.headerEntity.name);

        // The clear button must empty the field and swap the results for the idle screen. That
        // screen now starts with the history header, whose label and Clear button are joined in
        // one row text, then the name searched before, then the Suggested header.
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.GONE, search.resultsContainer.getVisibility());
        assertEquals(View.VISIBLE, search.emptyStateContainer.getVisibility());
        List<String> history = rows(search.resultsView);
        assertEquals(List.of("Recent searches Clear", name, "Suggested"), history.subList(0, 3));
        // The entity_action view in the history header row clears the history: the idle screen
        // starts with Suggested again, and searchHistory returns no entries.
        search.resultsView.getChildAt(0).findViewById(R.id.entity_action).performClick();
        assertEquals("Suggested", rows(search.resultsView).get(0));
        assertTrue(search.searchHistory.getAll().isEmpty());
    }

    @Test
    public void providerListsEntitiesAndPiecesAndMainOpensThem() throws Exception {
        // the entities and the pieces found for "ow" are stored
        GossipWorker.enqueue(app.context, OneTimeWorkRequest.from(FetchPopularEntitiesJob.class), FetchPopularEntitiesJob.class);
        // Runs the popular-entities job, then a search job for the lowercase query. The piece ids
        // of the first SearchNewsResponse the rule recorded are kept as p/ plus the id, in the
        // server's order.
        app.runWork(FetchPopularEntitiesJob.class.getName());
        SearchNewsJob.enqueue(app.context, "ow", null);
        app.runWork(SearchNewsJob.class.getName());
        List<String> pieces = new ArrayList<>();
        app.events(SearchNewsResponse.class).get(0).news.forEach(p -> pieces.add("p/" + p.id));

        List<String> rows = new ArrayList<>();
        try (Cursor c = app.context.getContentResolver().query(
                Uri.parse("content://com.daldaro.hotgossip.search/search_suggest_query/Ow"), null, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
                if (c.isFirst()) {
                    assertEquals("Search in the app", c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
                }
            }
        }
        // the best entity, three pieces, the other entities, the other pieces
        List<String> expected = new ArrayList<>(List.of("s/Bastian Korrowen"));
        // pieces.subList(0, 3) fails unless the search returned at least three pieces.
        expected.addAll(pieces.subList(0, 3));
        expected.addAll(List.of("s/Harrowmere Lantern Fair", "s/Ines Marrowgate", "s/Talia Brunnhollow"));
        expected.addAll(pieces.subList(3, pieces.size()));
        assertEquals(expected, rows);

        // the system search opens the main screen with the row's data
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(rows.get(1)))).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Long.parseLong(rows.get(1).substring(2)), detail.getLongExtra(DetailActivity.EXTRA_PIECE_ID, 0));
        // rows.get(0) is "s/" plus the best entity's name. A new intent with it must start
        // SearchActivity and leave a sticky SearchQueryEvent whose query is the name without the
        // prefix.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(rows.get(0))));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Bastian Korrowen", EventBus.getDefault().getStickyEvent(SearchQueryEvent.class).query);
    }
}
