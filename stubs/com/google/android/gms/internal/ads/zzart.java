/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * the failure of zb_2.b.
 */
package com.google.android.gms.internal.ads;

public class zzart extends Exception {
}
