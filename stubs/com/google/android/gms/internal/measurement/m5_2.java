/*
 * Stand-in for a play-services-measurement internal (not served): the empty optional, z.
 */
package com.google.android.gms.internal.measurement;

public final class m5_2 extends n5_2 {
    public static final m5_2 z = new m5_2();

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object a() {
        throw new IllegalStateException("no value");
    }
}
