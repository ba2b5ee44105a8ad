/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a(target) takes a finished ad pipeline target.
 */
package com.google.android.gms.internal.ads;

public interface dg1 {
    void a(yf1 target);
}
