/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * an ad pipeline target: x0 takes its error, v0 its state.
 */
package com.google.android.gms.internal.ads;

public interface yf1 {
    void x0(Throwable error);

    void v0(boolean state);
}
