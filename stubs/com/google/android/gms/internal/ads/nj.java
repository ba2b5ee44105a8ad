/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * a text flag with its default.
 */
package com.google.android.gms.internal.ads;

public class nj {
    public final Object defaultValue;

    public nj(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
