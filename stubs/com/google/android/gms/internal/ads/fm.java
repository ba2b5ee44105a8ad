/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * d_5(result) takes a result.
 */
package com.google.android.gms.internal.ads;

public interface fm {
    void d_5(Object result);
}
