/*
 * Enqueues FetchEntitySuggestionsJob as unique work with the default constraints and runs it. It
 * then checks the posted EntitiesResponse: its suggestions are non-empty, all appear in an
 * unfiltered entity search, and a last-fetch time has been written to preferences.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;
import androidx.work.OneTimeWorkRequest;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.api.response.EntitiesResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.entity.EntityManager;
import com.daldaro.hotgossip.database.model.Entity;

@RunWith(RobolectricTestRunner.class)
public class FetchEntitySuggestionsJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void suggestionsAreStoredAndPosted() throws Exception {
        // enqueueUnique gets the job class as well as the request, and the run below finds the
        // work by that class's name.
        GossipWorker.enqueueUnique(app.context, new OneTimeWorkRequest.Builder(FetchEntitySuggestionsJob.class)
                .setConstraints(GossipWorker.getDefaultConstraints()).build(), FetchEntitySuggestionsJob.class);
        app.runWork(FetchEntitySuggestionsJob.class.getName());

        List<Entity> suggestions = app.events(EntitiesResponse.class).get(0).suggestions;
        assertTrue(suggestions.size() > 0);
        // search(null, false) stands for the full list of stored entities, and containsAll relies
        // on Entity equality.
        assertTrue(EntityManager.getInstance(app.context).search(null, false).containsAll(suggestions));
        // Any stored time above 0, the default for an absent key, shows that the fetch time was
        // recorded.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app.context).getLong("pref_entity_suggestions_last_fetch", 0) > 0);
    }
}
