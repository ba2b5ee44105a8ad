/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * a mediation adapter wrapper: a is the adapter, a() tells whether it is
 * initialized.
 */
package com.google.android.gms.internal.ads;

public class nd1 {
    public kt a;

    public boolean a() {
        return false;
    }
}
