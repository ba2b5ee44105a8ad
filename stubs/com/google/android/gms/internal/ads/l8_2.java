/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.RequestQueueHolder uses:
 * a Volley request queue: c() starts it, a(request) adds a request (nothing is
 * sent here).
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class l8_2 {
    public final y8_2 cache;
    public final s8_2 stack;
    public final ArrayList requests = new ArrayList();

    public l8_2(y8_2 cache, s8_2 stack) {
        this.cache = cache;
        this.stack = stack;
    }

    public void c() {
    }

    public void a(Object request) {
        requests.add(request);
    }
}
