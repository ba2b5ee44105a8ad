/*
 * A synchronized queue of pending posts, in which poll may block for a short while.
 */
package queue;

import events.PendingPost;

import java.util.ArrayDeque;

/**
 * Posts waiting in order; poll waits up to waitMillis for one.
 */
public final class PendingQueue {
    public final ArrayDeque posts;
    public final int waitMillis;

    public PendingQueue(int capacity, int waitMillis) {
        this.posts = new ArrayDeque(capacity);
        this.waitMillis = waitMillis;
    }

    public final synchronized PendingPost poll() {
        // Waits at most once, up to waitMillis, and only when the queue is empty; a wake-up and a
        // timeout both fall through, so poll can still return null.
        if (posts.isEmpty() && waitMillis > 0) {
            try {
                wait(waitMillis);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
        return (PendingPost) posts.poll();
    }
}
