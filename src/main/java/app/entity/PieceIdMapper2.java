/*
 * Function that casts its input to Piece and returns its id, used as the map key in
 * getUserInterestPieces.
 */
package app.entity;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.function.Function;

public final class PieceIdMapper2 implements Function {
    @Override
    public final Object apply(Object o) {
        return ((Piece) o).id;
    }
}
