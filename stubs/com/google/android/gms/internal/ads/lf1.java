/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * b is told a key by n.
 */
package com.google.android.gms.internal.ads;

public class lf1 {
    public rg1.Target b;
}
