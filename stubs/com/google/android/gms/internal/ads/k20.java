/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.RequestQueueHolder uses:
 * the network request logger: c() tells whether logging is on (off here), d logs.
 */
package com.google.android.gms.internal.ads;

public class k20 {

    public static boolean c() {
        return false;
    }

    public void d(String name, pj1 record) {
    }
}
