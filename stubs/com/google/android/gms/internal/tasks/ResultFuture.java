/*
 * Stand-in for a play-services-tasks internal class (not served under this name) that
 * app.ads.ActionTask uses: a future a result is later set on.
 */
package com.google.android.gms.internal.tasks;

import java.util.concurrent.CompletableFuture;

public class ResultFuture<T> extends CompletableFuture<T> {
}
