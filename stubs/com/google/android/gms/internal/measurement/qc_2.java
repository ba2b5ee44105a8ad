/*
 * Stand-in for a play-services-measurement internal (not served): a flag, a() telling whether it
 * is on.
 */
package com.google.android.gms.internal.measurement;

public interface qc_2 {
    boolean a();
}
