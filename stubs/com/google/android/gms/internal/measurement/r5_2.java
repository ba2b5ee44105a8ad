/*
 * Stand-in for a play-services-measurement internal (not served): a supplier, a_6() giving its value.
 */
package com.google.android.gms.internal.measurement;

public interface r5_2 {
    Object a_6();
}
