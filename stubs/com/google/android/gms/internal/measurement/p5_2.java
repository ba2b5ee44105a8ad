/*
 * Stand-in for a play-services-measurement internal (not served): an optional holding a value.
 */
package com.google.android.gms.internal.measurement;

public final class p5_2 extends n5_2 {
    public final Object value;

    public p5_2(Object value) {
        this.value = value;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public Object a() {
        return value;
    }
}
