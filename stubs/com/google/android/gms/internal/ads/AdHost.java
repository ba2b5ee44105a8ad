/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask
 * uses: an ad host whose callback is cleared.
 */
package com.google.android.gms.internal.ads;

public class AdHost {
    public Object callback;
}
