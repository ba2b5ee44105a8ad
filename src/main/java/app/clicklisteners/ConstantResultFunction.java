package app.clicklisteners;

import te.l_2;

/**
 * Returns the same 1 by 1 size for every item
 */
public final class ConstantResultFunction implements l_2 {

    /**
     * Ignores its argument; every call returns a new d3.c_2(1, 1).
     */
    @Override
    public final Object e(Object o) {
        return new d3.c_2(1, 1);
    }
}
