/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * D.d is the listener (cc1.Sink) an ad message goes to.
 */
package com.google.android.gms.internal.ads;

public class jc1 {
    public Holder D;

    public static class Holder {
        public cc1.Sink d;
    }
}
