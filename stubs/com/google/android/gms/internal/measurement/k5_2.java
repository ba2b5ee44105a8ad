/*
 * Stand-in for a play-services-measurement internal (not served): the flag state, f.
 */
package com.google.android.gms.internal.measurement;

public final class k5_2 {
    public static Object f;
}
