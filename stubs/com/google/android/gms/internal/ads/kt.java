/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * a mediation adapter: I() tells whether it can initialize, r4 initializes it.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public interface kt {
    boolean I();

    void r4(wrappers.Wrapper context, zz0 listener, List parameters);
}
