/*
 * Checks SearchNewsJob in two tests. A query posts a SearchNewsResponse that echoes the query and
 * whose pieces are stored. Passing the previous response for the same query requests the next
 * page, with the offset and last id taken from that response. The second test points the API at a
 * port whose socket has just been closed and expects failed work after three attempts and a single
 * FetchErrorEvent.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import app.entity.PieceManager;
import event.FetchErrorEvent;

@RunWith(RobolectricTestRunner.class)
public class SearchNewsJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void resultsCarryTheQueryAndPageFromTheLastResponse() throws Exception {
        SearchNewsJob.enqueue(app.context, "Marisol", null);
        app.runWork(SearchNewsJob.class.getName());
        SearchNewsResponse marisol = app.events(SearchNewsResponse.class).get(0);
        assertEquals("Marisol", marisol.query);
        // Every result title must contain the query text, and the stored copy must have the same
        // title.
        assertEquals(6, marisol.news.size());
        for (Piece piece : marisol.news) {
            assertTrue(piece.title.contains("Marisol"));
            assertEquals(piece.title, PieceManager.getInstance(app.context).getPieceById(piece.id).title);
        }

        // A one-letter query is used so that the first page is expected to leave more results.
        SearchNewsJob.enqueue(app.context, "e", null);
        app.runWork(SearchNewsJob.class.getName());
        SearchNewsResponse first = app.events(SearchNewsResponse.class).get(1);
        assertTrue(first.has_more);
        // The whole previous response is passed, not a page number, because startOffset and lastId
        // are derived from it.
        SearchNewsJob.enqueue(app.context, "e", first);
        app.runWork(SearchNewsJob.class.getName());
        SearchNewsResponse second = app.events(SearchNewsResponse.class).get(2);
        // For a first page of n pieces, the next request starts at offset n and after the id of
        // the piece at index n - 1.
        assertEquals(first.news.size(), second.startOffset);
        assertEquals(first.news.get(first.news.size() - 1).id, second.lastId);
        assertTrue(second.news.size() > 0);
        assertTrue(Collections.disjoint(first.news, second.news));
    }

    @Test
    public void unreachableServerGivesFetchErrorAfterTheRetries() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, and try-with-resources closes the
        // socket at once, so connections to that port are expected to be refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        app.pointAt("http://127.0.0.1:" + port + "/");
        SearchNewsJob.enqueue(app.context, "Marisol", null);
        List<WorkInfo> infos = app.runWork(SearchNewsJob.class.getName());

        assertEquals(WorkInfo.State.FAILED, infos.get(0).getState());
        assertEquals(3, infos.get(0).getRunAttemptCount());
        // Three attempts but only one event: the error is posted once after the retries run out,
        // and no response is posted at all.
        assertEquals(1, app.events(FetchErrorEvent.class).size());
        assertEquals(SearchNewsJob.class, app.events(FetchErrorEvent.class).get(0).jobClass);
        assertTrue(app.events(SearchNewsResponse.class).isEmpty());
    }
}
