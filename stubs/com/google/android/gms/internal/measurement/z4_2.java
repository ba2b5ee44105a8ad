/*
 * Stand-in for a play-services-measurement internal (not served): the cached flag overrides, a.
 */
package com.google.android.gms.internal.measurement;

public final class z4_2 {
    public static n5_2 a;
}
