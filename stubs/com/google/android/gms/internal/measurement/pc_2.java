/*
 * Stand-in for a play-services-measurement internal (not served): the flag holder A, whose
 * (Guava) supplier z gives the flag (qc_2), off here.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;

public final class pc_2 {
    public static final pc_2 A = new pc_2();

    public final Supplier z = () -> (qc_2) () -> false;
}
