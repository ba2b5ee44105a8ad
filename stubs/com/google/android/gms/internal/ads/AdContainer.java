/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.AdTask
 * uses: the holder of an AdController.
 */
package com.google.android.gms.internal.ads;

public class AdContainer {
    public AdController controller;
}
