/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * d(code, a, b) makes an ad response.
 */
package com.google.android.gms.internal.ads;

import ads.client.AdResponse;

public final class qd1 {

    public static AdResponse d(int code, Object a, Object b) {
        return new AdResponse();
    }
}
