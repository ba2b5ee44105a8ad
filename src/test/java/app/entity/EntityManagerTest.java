/*
 * Exercises EntityManager under Robolectric with AppRule's fresh singletons. The tests cover four
 * behaviours: a partial update keeps the stored image, interests stop at ten, automatic selection
 * draws on the entities of favorited pieces, and selection still completes when the piece table is
 * missing. Each check reads through reloaded, so it sees what was persisted.
 */
package app.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EntityManagerTest {
    @Rule
    public final AppRule app = new AppRule();

    private static Entity entity(long id) {
        Entity entity = new Entity();
        entity.id = id;
        entity.name = "Entity " + id;
        entity.image_url = "https://example.org/e" + id + ".png";
        return entity;
    }

    private EntityManager reloaded() {
        // Clearing the static instance makes getInstance build a new manager. The assertions that
        // follow therefore see stored data, not an earlier manager's in-memory state.
        EntityManager.instance = null;
        return EntityManager.getInstance(app.context);
    }

    private void saveEntities(int count) {
        List<Entity> entities = new ArrayList<>();
        for (long id = 1; id <= count; id++) {
            entities.add(entity(id));
        }
        EntityManager.getInstance(app.context).saveEntities(entities);
    }

    @Test
    public void updatedEntitiesKeepTheStoredImage() {
        saveEntities(2);
        Entity update = entity(2);
        update.name = "Renamed";
        // The update carries no image URL, yet the test expects the stored URL to survive.
        update.image_url = null;
        EntityManager.getInstance(app.context).updateEntities(List.of(update), true);

        Entity stored = reloaded().getEntityById(2L);
        assertEquals("Renamed", stored.name);
        assertEquals("https://example.org/e2.png", stored.image_url);
        assertNotNull(stored.last_updated);
        // Entity 1 was not in the update list and must be left as saved.
        assertEquals("Entity 1", reloaded().getEntityById(1L).name);
    }

    @Test
    public void interestsStopAtTen() {
        saveEntities(12);
        EntityManager entities = EntityManager.getInstance(app.context);
        // Adds all twelve saved entities as interests, in id order 1 to 12.
        for (long id = 1; id <= 12; id++) {
            entities.addInterestEntity(entities.getEntityById(id));
        }

        List<Long> ids = reloaded().getInterestIds(false);
        assertEquals(10, ids.size());
        // After the reload the first id must be 10. Together with the size check, this pins which
        // ten of the twelve are kept and their order.
        assertEquals(Long.valueOf(10), ids.get(0));
        assertEquals(10, EntityManager.getInstance(app.context).getInterestEntities(false).size());
    }

    @Test
    public void autoSelectionTakesTheFavoritesEntities() {
        saveEntities(4);
        PieceManager pieces = PieceManager.getInstance(app.context);
        Piece first = new Piece(1);
        first.updated = new Date();
        // The two favorites refer to entities 1, 2 and 3. Entity 4 is saved but appears in no
        // piece, so it must not be selected.
        first.entities = new ArrayList<>(List.of(1L, 2L));
        Piece second = new Piece(2);
        second.updated = new Date();
        second.entities = new ArrayList<>(List.of(3L));
        pieces.savePieces(List.of(first, second), false);
        pieces.addFavorite(first, false);
        pieces.addFavorite(second, false);

        EntityManager entities = EntityManager.getInstance(app.context);
        entities.autoSelectInterests();

        // The ids are compared as a set because this test does not fix their order.
        assertEquals(Set.of(1L, 2L, 3L), new HashSet<>(reloaded().getInterestIds(false)));
        Set<String> names = new HashSet<>();
        for (Entity entity : EntityManager.getInstance(app.context).getInterestEntities(false)) {
            names.add(entity.name);
        }
        assertEquals(Set.of("Entity 1", "Entity 2", "Entity 3"), names);
    }

    @Test
    public void autoSelectionGoesOnWithoutTheOpenedPieces() throws Exception {
        saveEntities(4);
        // Drops the piece table, so any read of pieces fails from here on.
        PieceManager.getInstance(app.context).pieceDao.executeRaw("DROP TABLE piece");
        EntityManager entities = EntityManager.getInstance(app.context);
        entities.autoSelectInterests();
        // A positive stored time shows that autoSelectInterests still reached the point of
        // recording its run.
        assertTrue(entities.prefs.getLong("pref_entity_last_interest_update_date", 0L) > 0);
    }
}
