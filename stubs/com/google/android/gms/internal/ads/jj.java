/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses and app.ads.RequestQueueHolder uses:
 * a boolean flag with its default.
 */
package com.google.android.gms.internal.ads;

public class jj {
    public final Object defaultValue;

    public jj(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
