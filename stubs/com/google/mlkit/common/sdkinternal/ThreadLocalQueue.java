/*
 * Stand-in for an ML Kit internal class (not served) under the name app.ads.ActionTask uses: each
 * thread's queue of tasks.
 */
package com.google.mlkit.common.sdkinternal;

import java.util.ArrayDeque;

public final class ThreadLocalQueue {
    public static final ThreadLocal queue = ThreadLocal.withInitial(ArrayDeque::new);
}
