/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * the SDK's executors; e runs work in the background.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class v20 {
    public static final Executor e = Executors.newSingleThreadExecutor();
}
