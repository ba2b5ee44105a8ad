/*
 * Builds one process-wide request queue and sends network requests through it. The queue is
 * created under a static lock, so concurrent constructors create at most one. An instance must be
 * constructed before request is called, because request reads the static queue directly. Flag L3
 * picks between a VolleyStack with a disk cache in "admob_volley" under the cache directory and an
 * s8_2 stack whose cache is backed by ll0.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.k20;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.l8_2;
import com.google.android.gms.internal.ads.ll0;
import com.google.android.gms.internal.ads.pj1;
import com.google.android.gms.internal.ads.s8_2;
import com.google.android.gms.internal.ads.uj;
import com.google.android.gms.internal.ads.y8_2;
import com.google.android.gms.internal.ads.zzalo;

import ads.client.AdConfigHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class RequestQueueHolder {

    public static final Object lock = new Object();
    public static l8_2 requestQueue;

    public RequestQueueHolder(Context context) {
        // The application context is preferred, so the long-lived static queue keeps that context
        // rather than the caller's.
        Context context2 = context.getApplicationContext();
        if (context2 != null) {
            context = context.getApplicationContext();
        }
        Object object = lock;
        synchronized (object) {
            if (requestQueue == null) {
                // Called with the context before flag L3 is read.
                uj.a(context);
                jj jj3 = uj.L3;
                l8_2 queue;
                if ((Boolean) AdConfigHolder.instance.config.get(jj3)) {
                    VolleyStack volleyStack = new VolleyStack(context);
                    File file = new File(context.getCacheDir(), "admob_volley");
                    queue = new l8_2(new y8_2(file), volleyStack);
                    queue.c();
                } else {
                    s8_2 s8_22 = new s8_2();
                    Context applicationContext = context.getApplicationContext();
                    ll0 ll02 = new ll0(applicationContext);
                    queue = new l8_2(new y8_2(ll02), s8_22);
                    queue.c();
                }
                requestQueue = queue;
            }
            return;
        }
    }

    /**
     * Builds a future and an error listener bound to the URL, wraps them in a NetworkRequest, and
     * enqueues it. The returned future is what the caller waits on. When k20.c() reports logging
     * is on, an "onNetworkRequest" event with the URL, headers and body is recorded first.
     */
    public static ResponseFuture request(int n10, String string2, HashMap map, byte[] arrby) {
        ResponseFuture future = new ResponseFuture();
        RequestErrorListener errorListener = new RequestErrorListener(string2, future);
        k20 k202 = new k20();
        NetworkRequest networkRequest = new NetworkRequest(n10, string2, future, errorListener, arrby, map, k202);
        boolean bl = k20.c();
        if (bl) {
            try {
                if (false) {
                    throw (zzalo) null;
                }
                Map headers = networkRequest.m();
                if (arrby == null) {
                    arrby = null;
                }
                if (k20.c()) {
                    k202.d("onNetworkRequest", new pj1(string2, "GET", headers, arrby));
                }
            }
            catch (zzalo zzalo2) {
                // A failure to read the headers is only logged; the request is still enqueued.
                l20.g(zzalo2.getMessage());
            }
        }
        requestQueue.a(networkRequest);
        return future;
    }
}
