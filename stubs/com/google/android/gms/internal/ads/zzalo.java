/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.RequestQueueHolder uses:
 * a Volley error.
 */
package com.google.android.gms.internal.ads;

public class zzalo extends Exception {
}
