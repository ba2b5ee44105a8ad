/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.AdTask
 * uses: an ad controller with a callback; reload loads its ad again (nothing to load here).
 */
package com.google.android.gms.internal.ads;

public class AdController {
    public Object callback;

    public void reload() {
    }
}
