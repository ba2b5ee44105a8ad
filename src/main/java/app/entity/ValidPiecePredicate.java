/*
 * Accepts a non-null Piece whose id is zero or greater; null is rejected before the id is read.
 */
package app.entity;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.function.Predicate;

public final class ValidPiecePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        Piece piece = (Piece) obj;
        return piece != null && piece.id >= 0L;
    }
}
