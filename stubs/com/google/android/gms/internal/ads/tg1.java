/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * a flag value a.
 */
package com.google.android.gms.internal.ads;

public final class tg1 {
    public static int a;
}
