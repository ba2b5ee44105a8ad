/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * A is the executor its work runs on.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class db0 {
    public Executor A;
}
