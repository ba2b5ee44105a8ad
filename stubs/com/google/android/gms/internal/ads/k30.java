/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * a video view; O is its player, or null.
 */
package com.google.android.gms.internal.ads;

public class k30 {
    public l30 O;
}
