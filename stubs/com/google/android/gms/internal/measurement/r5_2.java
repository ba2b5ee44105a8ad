/*
 * Stand-in for a play-services-measurement internal (not served): a supplier, get() giving its value.
 */
package com.google.android.gms.internal.measurement;

public interface r5_2 {
    Object get();
}
