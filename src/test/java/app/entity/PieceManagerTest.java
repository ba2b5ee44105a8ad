/*
 * Tests PieceManager's persistence rules under Robolectric with AppRule. Pieces saved with false
 * merge into stored ones while keeping the download and last-opened state. Favorites persist and
 * post FavoritesUpdatedEvent on the bus, list newest first, and skip deleted pieces; a missing
 * favorites table throws nothing. Read-later caps at five until a purchase, and blocked sources
 * are cached per instance.
 */
package app.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.database.model.Piece;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import rd.FavoritesUpdatedEvent;
import store.StoreClient;

@RunWith(RobolectricTestRunner.class)
public class PieceManagerTest {
    @Rule
    public final AppRule app = new AppRule();

    private static Piece piece(long id) {
        Piece piece = new Piece(id);
        piece.title = "piece " + id;
        piece.link = "https://example.org/" + id;
        piece.source = "Gazette";
        // Each id gets its own updated time, one millisecond apart.
        piece.updated = new Date(1_700_000_000_000L + id);
        // entities holds id % 3, so piece 1 refers to entity 1 and piece 3 to entity 0.
        piece.entities = new ArrayList<>(List.of(id % 3));
        return piece;
    }

    private PieceManager reloaded() {
        // Forgetting the cached manager forces the next getInstance to read from storage.
        PieceManager.instance = null;
        return PieceManager.getInstance(app.context);
    }

    @Test
    public void piecesFromTheServerKeepTheLocalState() {
        Piece local = piece(1);
        local.downloaded_url = "/files/p1.mht";
        local.downloaded_date = 5;
        local.last_opened = new Date(1_700_000_100_000L);
        PieceManager.getInstance(app.context).savePieces(List.of(local), true);

        Piece fromServer = piece(1);
        fromServer.title = "new title";
        // A second save of the same id with false: the title must take the new value while the
        // local-only fields keep the saved ones.
        reloaded().savePieces(List.of(fromServer), false);

        Piece stored = reloaded().getPieceById(1);
        assertEquals("new title", stored.title);
        assertEquals("/files/p1.mht", stored.downloaded_url);
        assertEquals(5, stored.downloaded_date);
        assertEquals(local.last_opened, stored.last_opened);
        // piece(1) carries entities [1], so this also checks that the list survives the round
        // trip.
        assertEquals(List.of(1L), stored.entities);
    }

    @Test
    public void favoritesAreStoredAndAnnounced() {
        PieceManager pieces = PieceManager.getInstance(app.context);
        Piece piece = piece(7);
        pieces.savePieces(List.of(piece), false);

        pieces.addFavorite(piece, true);
        assertTrue(reloaded().isFavorite(piece));
        // get(0) is the first FavoritesUpdatedEvent AppRule recorded, the one posted by
        // addFavorite with true.
        assertEquals(List.of(piece), app.events(FavoritesUpdatedEvent.class).get(0).favorites);

        PieceManager.getInstance(app.context).setFavorite(piece, false);
        assertFalse(reloaded().isFavorite(piece));
        // Unfavoriting posted a second event, and its list is now empty.
        assertTrue(app.events(FavoritesUpdatedEvent.class).get(1).favorites.isEmpty());
    }

    @Test
    public void favoritesListTheLatestFirstAndSkipPiecesThatAreGone() throws Exception {
        PieceManager pieces = PieceManager.getInstance(app.context);
        for (long id = 1; id <= 3; id++) {
            pieces.savePieces(List.of(piece(id)), false);
            pieces.addFavorite(piece(id), false);
        }
        // Favorited in the order 1, 2, 3, the pieces come back as 3, 2, 1.
        assertEquals(List.of(piece(3), piece(2), piece(1)), reloaded().loadFavorites());

        // Piece 3 is removed from the piece table and piece 1 is unfavorited, which leaves only
        // piece 2 to list.
        pieces.pieceDao.deleteById(3L);
        reloaded().setFavorite(piece(1), false);
        assertEquals(List.of(piece(2)), reloaded().loadFavorites());
    }

    @Test
    public void favoritesWithoutTheirTableChangeNothing() throws Exception {
        PieceManager pieces = PieceManager.getInstance(app.context);
        pieces.savePieces(List.of(piece(1)), false);
        // With the saved_piece table gone, the favorite calls below must post no event, report no
        // favorite and throw nothing.
        pieces.savedPieceDao.executeRaw("DROP TABLE saved_piece");

        pieces.addFavorite(piece(1), true);
        pieces.setFavorite(piece(1), false);
        assertTrue(app.events(FavoritesUpdatedEvent.class).isEmpty());
        assertFalse(pieces.isFavorite(piece(1)));
    }

    @Test
    public void readLaterHoldsFiveUnlessPremium() {
        PieceManager pieces = PieceManager.getInstance(app.context);
        for (long id = 1; id <= 7; id++) {
            pieces.savePieces(List.of(piece(id)), false);
        }
        for (long id = 1; id <= 5; id++) {
            assertTrue(pieces.addReadLater(piece(id)));
        }
        // The sixth add is refused while nothing is purchased; AppRule clears StoreClient's
        // purchased set before each test.
        assertFalse(pieces.addReadLater(piece(6)));
        assertEquals(5, reloaded().getReadLaterPieces().size());

        // Marking the first product as purchased lifts the limit, so pieces 6 and 7 fit and seven
        // are stored.
        StoreClient.setPurchasedForTest(StoreClient.getInstance().getProducts().get(0).sku);
        assertTrue(PieceManager.getInstance(app.context).addReadLater(piece(6)));
        assertTrue(reloaded().addReadLater(piece(7)));
        assertEquals(7, reloaded().getReadLaterPieces().size());
    }

    @Test
    public void blockedSourcesAreReadOnceFromTheStoredSet() {
        PieceManager pieces = PieceManager.getInstance(app.context);
        pieces.prefs.edit().putStringSet("piece_prefs_blocked_sources", Set.of("Gazette")).commit();
        assertEquals(Set.of("Gazette"), pieces.getBlockedSources());

        pieces.prefs.edit().putStringSet("piece_prefs_blocked_sources", Set.of("Gazette", "Herald")).commit();
        // This instance keeps the set it read first; the new stored value shows only after a
        // reload.
        assertEquals(Set.of("Gazette"), pieces.getBlockedSources());
        assertEquals(Set.of("Gazette", "Herald"), reloaded().getBlockedSources());
    }
}
