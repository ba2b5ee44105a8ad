/*
 * Stores one entity, marks it as an interest, then runs FetchUserNewsJob twice. The first run is
 * expected to post six pieces, each tagged with that entity and stored with the same title, with
 * no further page. The second run pages after the third piece with an offset of 2 and is expected
 * to return the fourth and fifth pieces and report more.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.api.response.UserNewsResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.entity.EntityManager;
import app.entity.PieceManager;

@RunWith(RobolectricTestRunner.class)
public class FetchUserNewsJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void newsAboutTheInterestsArePagedAndStored() throws Exception {
        Entity marisol = new Entity();
        marisol.id = 1;
        marisol.name = "Marisol Vantreek";
        EntityManager entities = EntityManager.getInstance(app.context);
        entities.saveEntities(Collections.singletonList(marisol));
        // Saved first, then added as an interest, so the job has an interest to fetch news for.
        entities.addInterestEntity(marisol);

        FetchUserNewsJob.fetch(app.context, null, 0);
        app.runWork(FetchUserNewsJob.class.getName());
        UserNewsResponse first = app.events(UserNewsResponse.class).get(0);
        assertEquals(6, first.news.size());
        assertFalse(first.has_more);
        for (Piece piece : first.news) {
            assertTrue(piece.entities.contains(1L));
            assertEquals(piece.title, PieceManager.getInstance(app.context).getPieceById(piece.id).title);
        }

        // Worked example: paging after first.news.get(2) with offset 2 must yield first.news items
        // 3 and 4 (subList(3, 5) excludes index 5), and lastId echoes the id of that third piece.
        FetchUserNewsJob.fetch(app.context, first.news.get(2), 2);
        app.runWork(FetchUserNewsJob.class.getName());
        UserNewsResponse next = app.events(UserNewsResponse.class).get(1);
        assertEquals(first.news.subList(3, 5), next.news);
        assertEquals(first.news.get(2).id, next.lastId);
        // has_more is true here even though the first call, which covered all six pieces, reported
        // false.
        assertTrue(next.has_more);
    }
}
