/*
 * Enqueues and runs FetchPopularEntitiesJob through GossipWorker.enqueue. It then checks that the
 * done flag is set in preferences and that a fresh EntityManager returns fifteen popular entities
 * with the expected one first.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;
import androidx.work.OneTimeWorkRequest;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.database.model.Entity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.entity.EntityManager;

@RunWith(RobolectricTestRunner.class)
public class FetchPopularEntitiesJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void popularEntitiesAreStoredMostNamedFirst() throws Exception {
        // Plain enqueue here, unlike the unique enqueue used for the suggestion jobs; the run
        // still finds the work by the class name.
        GossipWorker.enqueue(app.context, new OneTimeWorkRequest.Builder(FetchPopularEntitiesJob.class)
                .setConstraints(GossipWorker.getDefaultConstraints()).build(), FetchPopularEntitiesJob.class);
        app.runWork(FetchPopularEntitiesJob.class.getName());

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app.context).getBoolean("pref_did_fetch_popular_entities", false));
        // The singleton is cleared, so the list comes from a new manager rather than the one the
        // job wrote through.
        EntityManager.instance = null;
        List<Entity> popular = EntityManager.getInstance(app.context).getPopularEntities();
        assertEquals(15, popular.size());
        // The first entry is expected to be the most named entity, as the test's name says.
        assertEquals("Marisol Vantreek", popular.get(0).name);
    }
}
