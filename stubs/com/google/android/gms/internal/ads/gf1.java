/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * an ad pipeline target; no member is called.
 */
package com.google.android.gms.internal.ads;

public class gf1 {
}
