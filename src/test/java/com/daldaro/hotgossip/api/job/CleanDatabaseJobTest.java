/*
 * Checks PieceManager's stale-piece purge, first called directly and then run through
 * CleanDatabaseJob. The setup is 10000 stale pieces plus one opened, one favorite and one fresh
 * piece. The direct call leaves all rows in place. One more stale piece then lets the scheduled
 * job remove every stale, unopened, non-favorite piece, leaving three.
 */
package com.daldaro.hotgossip.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.database.model.Piece;
import com.j256.ormlite.dao.Dao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.entity.PieceManager;

@RunWith(RobolectricTestRunner.class)
public class CleanDatabaseJobTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Sets only the id and the update date, the two fields the purge is checked against.
     */
    private static Piece piece(long id, Date updated) {
        Piece piece = new Piece(id);
        piece.updated = updated;
        return piece;
    }

    @Test
    public void staleUnopenedPiecesGoOnlyWhenMoreThan10000() throws Exception {
        PieceManager pieces = PieceManager.getInstance(app.context);
        Dao<Piece, Long> dao = pieces.pieceDao;
        // Six days before now, at 86400000 milliseconds per day.
        Date stale = new Date(System.currentTimeMillis() - 6 * 86400000L);
        // ORMLite's batch call wraps the 10000 inserts in one batch task instead of 10000 separate
        // ones.
        dao.callBatchTasks(() -> {
            for (long id = 1; id <= 10000; id++) {
                dao.create(piece(id, stale));
            }
            return null;
        });
        Piece opened = piece(20001, stale);
        opened.last_opened = new Date();
        Piece favorite = piece(20002, stale);
        dao.create(opened);
        dao.create(favorite);
        dao.create(piece(20003, new Date()));
        pieces.addFavorite(favorite, false);

        pieces.deleteStalePieces();
        // 10000 bulk rows plus 3 kept rows, and nothing has been deleted yet.
        assertEquals(10003, dao.countOf());

        // Id 10001 falls between the bulk ids and the three kept ones, so it adds one more stale
        // piece without clashing.
        dao.create(piece(10001, stale));
        CleanDatabaseJob.schedule(app.context);
        // The count is awaited rather than asserted at once, since the deletion happens through
        // the scheduled job.
        app.await(() -> dao.countOf() == 3);
        assertNotNull(pieces.getPieceById(20001));
        assertNotNull(pieces.getPieceById(20002));
        assertNotNull(pieces.getPieceById(20003));
    }
}
