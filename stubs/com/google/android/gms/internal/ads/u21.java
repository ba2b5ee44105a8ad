/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a callback interface; none of its members is called.
 */
package com.google.android.gms.internal.ads;

public interface u21 {
}
