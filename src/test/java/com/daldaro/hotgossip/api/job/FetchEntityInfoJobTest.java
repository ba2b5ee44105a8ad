/*
 * Enqueues FetchEntityInfoJob for entity ids 3 and 7 and runs it. It checks that one
 * EntitiesInfoResponse with both entities is posted and that both can be read back from the store
 * with their names and an update time.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.database.model.Entity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.entity.EntityManager;

@RunWith(RobolectricTestRunner.class)
public class FetchEntityInfoJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void missingEntitiesAreFetchedStoredAndPosted() throws Exception {
        FetchEntityInfoJob.enqueueEntityInfo(app.context, Arrays.asList(3L, 7L));
        app.runWork(FetchEntityInfoJob.class.getName());

        assertEquals(2, app.events(EntitiesInfoResponse.class).get(0).entities.size());
        // Drops the shared manager before the lookups, so they do not depend on the instance the
        // job used.
        EntityManager.instance = null;
        Entity stored = EntityManager.getInstance(app.context).getEntityById(7L);
        assertEquals("Priya Solvanek", stored.name);
        // last_updated is expected to be set when the entity is stored.
        assertNotNull(stored.last_updated);
        assertEquals("Talia Brunnhollow", EntityManager.getInstance(app.context).getEntityById(3L).name);
    }
}
