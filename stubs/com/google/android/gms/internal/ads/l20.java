/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable, ads.client and app/ads use:
 * the ads logger; each method logs at one level.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class l20 {

    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void d(String message) {
        Log.i("Ads", message);
    }

    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void i(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
