/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name ads.client.StubAdLoader uses:
 * b is the main-thread handler.
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class h20 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
