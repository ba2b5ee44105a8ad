/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app/ads uses:
 * d is the listener an ad response goes to, by y.
 */
package com.google.android.gms.internal.ads;

public class cc1 {
    public Sink d;

    public interface Sink {
        void y(Object message);
    }
}
