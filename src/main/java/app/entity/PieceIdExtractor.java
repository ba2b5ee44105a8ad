/*
 * Maps a Piece to its id, boxed as the Function's Object result.
 */
package app.entity;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.function.Function;

public final class PieceIdExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((Piece) obj).id;
    }
}
