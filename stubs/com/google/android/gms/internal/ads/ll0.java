/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable and app/ads use:
 * a holder; B is what it holds.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ll0 {
    public Object B;

    public ll0() {
    }

    public ll0(Context context) {
        this.B = context;
    }
}
