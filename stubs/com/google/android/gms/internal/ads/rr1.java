/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a future's callback: f on success, m on failure.
 */
package com.google.android.gms.internal.ads;

public interface rr1 {
    void f(Object result);

    void m(Throwable error);
}
