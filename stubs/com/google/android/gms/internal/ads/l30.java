/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * a video player; no member is called.
 */
package com.google.android.gms.internal.ads;

public interface l30 {
}
