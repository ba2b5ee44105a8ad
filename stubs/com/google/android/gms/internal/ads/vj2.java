/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * b(future, value) completes the future with the value.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public final class vj2 {

    public static void b(Object future, Object value) {
        if (future instanceof CompletableFuture) {
            ((CompletableFuture) future).complete(value);
        }
    }
}
