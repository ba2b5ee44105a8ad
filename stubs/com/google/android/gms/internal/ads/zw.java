/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.AdTask uses:
 * the crash reporter: a(context) gives it, c(where, error) reports.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class zw {

    public static zw a(Context context) {
        return new zw();
    }

    public void c(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
