/*
 * Stand-in for a play-services-measurement internal (not served): the flag overrides read from a
 * file, by package and flag name.
 */
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class v4_2 {
    public final Map overrides;

    public v4_2(Map overrides) {
        this.overrides = overrides;
    }
}
