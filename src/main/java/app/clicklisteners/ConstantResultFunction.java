package app.clicklisteners;

import kotlin.jvm.functions.Function1;

/**
 * Returns the same 1 by 1 size for every item
 */
public final class ConstantResultFunction implements Function1<Integer, grid.rect.SpanSize> {

    /**
     * Ignores its argument; every call returns a new SpanSize(1, 1).
     */
    @Override
    public final grid.rect.SpanSize invoke(Integer o) {
        return new grid.rect.SpanSize(1, 1);
    }
}
