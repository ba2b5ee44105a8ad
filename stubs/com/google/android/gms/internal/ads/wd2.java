/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * b holds the owner (wa2) of an error report.
 */
package com.google.android.gms.internal.ads;

public class wd2 {
    public Object b;
}
