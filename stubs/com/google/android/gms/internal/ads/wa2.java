/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * z.p is the error reporter (cd2).
 */
package com.google.android.gms.internal.ads;

public class wa2 {
    public Holder z;

    public static class Holder {
        public cd2 p;
    }
}
