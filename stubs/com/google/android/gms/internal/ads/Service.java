/*
 * Stand-in for a Google Play services internal class (not served) under the name app.ads.AdTask
 * uses: a service; stop stops it.
 */
package com.google.android.gms.internal.ads;

public interface Service {
    void stop();
}
