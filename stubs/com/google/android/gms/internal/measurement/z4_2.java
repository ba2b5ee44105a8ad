/*
 * Stand-in for a play-services-measurement internal (not served): the cached flag overrides, a
 * (Guava's Optional, absent when there are none).
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Optional;

public final class z4_2 {
    public static Optional a;
}
