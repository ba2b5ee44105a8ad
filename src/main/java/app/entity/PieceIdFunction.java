/*
 * Maps a Piece to its id, returned boxed as an Object.
 */
package app.entity;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.function.Function;

public final class PieceIdFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((Piece) obj).id;
    }
}
