/*
 * Runs FetchSuggestionsJob as unique work and checks that the posted SearchSuggestionResponse has
 * popular entities, each of which can then be found by id in the entity store.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.OneTimeWorkRequest;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;
import com.daldaro.hotgossip.database.model.Entity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.entity.EntityManager;

@RunWith(RobolectricTestRunner.class)
public class FetchSuggestionsJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void popularSearchesArePostedAndTheirEntitiesStored() throws Exception {
        // Unique work with the default constraints, keyed by the job class, which is the name the
        // run below uses.
        GossipWorker.enqueueUnique(app.context, new OneTimeWorkRequest.Builder(FetchSuggestionsJob.class)
                .setConstraints(GossipWorker.getDefaultConstraints()).build(), FetchSuggestionsJob.class);
        app.runWork(FetchSuggestionsJob.class.getName());

        List<Entity> popular = app.events(SearchSuggestionResponse.class).get(0).popular;
        assertTrue(popular.size() > 0);
        // Each posted entity is looked up by id, so any posted entity that was not stored fails
        // the test.
        for (Entity entity : popular) {
            assertNotNull(EntityManager.getInstance(app.context).getEntityById(entity.id));
        }
    }
}
