/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses and app.ads.RequestQueueHolder uses:
 * the SDK's flags (Z3 the preview URL, a8 and L3 switches, all off); a(context)
 * loads them, nothing to load here.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class uj {
    public static final nj Z3 = new nj("");
    public static final jj a8 = new jj(Boolean.FALSE);
    public static final jj L3 = new jj(Boolean.FALSE);

    public static void a(Context context) {
    }
}
