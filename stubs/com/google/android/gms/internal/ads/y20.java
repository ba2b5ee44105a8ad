/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ResponseFuture uses:
 * a future a response is later set on.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class y20 extends CompletableFuture {
}
