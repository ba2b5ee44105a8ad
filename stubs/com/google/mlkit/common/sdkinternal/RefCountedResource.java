/*
 * Stand-in for an ML Kit internal class (not served) under the name app.ads.ActionTask uses: a
 * resource with a reference count and a queue its tasks run on.
 */
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class RefCountedResource {
    public final AtomicInteger refCount = new AtomicInteger();
    public final TaskQueue taskQueue = new TaskQueue();

    public static class TaskQueue {

        public void submit(Runnable task, Executor executor) {
            executor.execute(task);
        }
    }
}
