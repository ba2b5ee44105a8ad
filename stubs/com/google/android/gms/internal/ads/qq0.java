/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * no member is called.
 */
package com.google.android.gms.internal.ads;

public class qq0 {
}
