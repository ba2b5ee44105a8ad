/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * g(target, value, error) is told a pipeline step failed.
 */
package com.google.android.gms.internal.ads;

public interface jf1 {
    void g(gf1 target, Object value, Throwable error);
}
