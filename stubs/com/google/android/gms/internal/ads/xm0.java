/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * the asset names of a native ad, O.
 */
package com.google.android.gms.internal.ads;

public final class xm0 {
    public static final kp1 O = new kp1();
}
