/*
 * Predicate over pieces with two modes: mode 0 accepts any non-null piece, and any other mode
 * accepts pieces whose id is zero or negative. The and, or and negate overrides call the interface
 * defaults in every mode, so composition behaves as for a plain Predicate. The other mode reads id
 * directly, so a null piece throws there.
 */
package app.entity;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.Objects;
import java.util.function.Predicate;

public final class PieceFilter implements Predicate {
    public final int mode;

    public PieceFilter(int filterMode) {
        this.mode = filterMode;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (this.mode) {
            case 0:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.mode) {
            case 0:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final Predicate negate() {
        Predicate negate;
        Predicate negate2;
        switch (this.mode) {
            case 0:
                negate2 = Predicate.super.negate();
                return negate2;
            default:
                negate = Predicate.super.negate();
                return negate;
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return Objects.nonNull((Piece) obj);
            default:
                return ((Piece) obj).id <= 0L;
        }
    }
}
