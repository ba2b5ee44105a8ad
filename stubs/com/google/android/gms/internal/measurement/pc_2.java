/*
 * Stand-in for a play-services-measurement internal (not served): the flag holder A, whose
 * supplier z gives the flag (qc_2), off here.
 */
package com.google.android.gms.internal.measurement;

public final class pc_2 {
    public static final pc_2 A = new pc_2();

    public final r5_2 z = () -> (qc_2) () -> false;
}
