/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * L is the main-thread handler; d() runs its pending work (none here).
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class qc_2 {
    public static final Handler L = new Handler(Looper.getMainLooper());

    public void d() {
    }
}
