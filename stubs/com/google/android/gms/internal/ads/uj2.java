/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * a holder of the future a.
 */
package com.google.android.gms.internal.ads;

public class uj2 {
    public Object a;
}
