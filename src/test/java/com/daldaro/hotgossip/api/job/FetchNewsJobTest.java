/*
 * Fetches two pages of news through FetchNewsJob and checks the paging. The first page holds ten
 * pieces starting at id 140. The second, requested after the first page's last piece, holds ten
 * different pieces, none newer than that piece. All twenty end up among the latest stored pieces.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Piece;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.entity.PieceManager;

@RunWith(RobolectricTestRunner.class)
public class FetchNewsJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void pagesOfNewsAreStoredAndPosted() throws Exception {
        FetchNewsJob.enqueueNews(app.context, null, null);
        app.runWork(FetchNewsJob.class.getName());
        NewsResponse first = app.events(NewsResponse.class).get(0);
        assertEquals(10, first.news.size());
        assertEquals(140L, first.news.get(0).id);

        Piece last = first.news.get(9);
        // Passing the first page's last piece with 0 requests the page after it, and the response
        // echoes that piece's id as lastId.
        FetchNewsJob.enqueueNews(app.context, last, 0);
        app.runWork(FetchNewsJob.class.getName());
        NewsResponse second = app.events(NewsResponse.class).get(1);
        assertEquals(last.id, second.lastId);
        assertEquals(10, second.news.size());
        assertTrue(Collections.disjoint(first.news, second.news));
        // Before-or-equal, so a tie on the update time still counts as correct order.
        assertTrue(second.news.get(0).updated.before(last.updated) || second.news.get(0).updated.equals(last.updated));

        List<Piece> stored = PieceManager.getInstance(app.context).getLatestPieces();
        // 10 + 10 = 20 stored pieces, so neither fetch replaced the other's rows.
        assertEquals(20, stored.size());
        assertNotNull(PieceManager.getInstance(app.context).getPieceById(second.news.get(9).id));
    }
}
