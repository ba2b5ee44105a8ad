/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.RequestQueueHolder uses:
 * a Volley HTTP stack; no member is called.
 */
package com.google.android.gms.internal.ads;

public class s8_2 {
}
