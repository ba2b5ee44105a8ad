/*
 * Runs FetchDailySummaryJob through the rule's work runner and checks both outcomes. A successful
 * fetch posts a DailySummaryResponse whose pieces are all stored and which matches the summary
 * cache. A fetch against a base URL under missing/ ends as failed work after three attempts, with
 * exactly one FetchErrorEvent naming the job.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.database.model.Piece;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.entity.PieceManager;
import app.entity.SummaryCache;
import event.FetchErrorEvent;

@RunWith(RobolectricTestRunner.class)
public class FetchDailySummaryJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void summaryIsStoredCachedAndPosted() throws Exception {
        FetchDailySummaryJob.enqueueFetch(app.context, true);
        app.runWork(FetchDailySummaryJob.class.getName());

        // Only the first posted response is read, and each of its pieces must be in the database.
        DailySummaryResponse posted = app.events(DailySummaryResponse.class).get(0);
        assertTrue(posted.news.size() > 0);
        for (Piece piece : posted.news) {
            assertNotNull(PieceManager.getInstance(app.context).getPieceById(piece.id));
        }
        DailySummaryResponse cached = SummaryCache.getInstance(app.context).getLastSummary();
        // Comparing id, date and news one by one shows that the cached copy is the same summary
        // that was posted.
        assertEquals(posted.id, cached.id);
        assertEquals(posted.date, cached.date);
        assertEquals(posted.news, cached.news);
    }

    @Test
    public void httpErrorGivesFetchErrorAfterTheRetries() throws Exception {
        // Points API calls at a base URL under missing/ on the test server, so the fetch fails
        // with an HTTP error.
        app.pointAt(app.server.getBaseUrl() + "missing/");
        FetchDailySummaryJob.enqueueFetch(app.context, true);
        List<WorkInfo> infos = app.runWork(FetchDailySummaryJob.class.getName());

        assertEquals(WorkInfo.State.FAILED, infos.get(0).getState());
        // Three run attempts, yet only one error event below, so the failure is reported once
        // after the retries rather than once per attempt.
        assertEquals(3, infos.get(0).getRunAttemptCount());
        List<FetchErrorEvent> errors = app.events(FetchErrorEvent.class);
        assertEquals(1, errors.size());
        assertEquals(FetchDailySummaryJob.class, errors.get(0).jobClass);
        assertTrue(app.events(DailySummaryResponse.class).isEmpty());
    }
}
