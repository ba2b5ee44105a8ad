/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.RequestQueueHolder uses:
 * a Volley disk cache, in a folder or from a supplier.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public class y8_2 {
    public final Object root;

    public y8_2(File root) {
        this.root = root;
    }

    public y8_2(ll0 root) {
        this.root = root;
    }
}
