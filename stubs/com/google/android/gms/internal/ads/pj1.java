/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.RequestQueueHolder uses:
 * a logged request: url, method, headers and body.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public class pj1 {
    public final String url;
    public final String method;
    public final Map headers;
    public final byte[] body;

    public pj1(String url, String method, Map headers, byte[] body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
