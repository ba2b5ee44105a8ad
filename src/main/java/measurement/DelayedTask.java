package measurement;

/**
 * Work due at scheduledAt (0 when not scheduled); fire runs it.
 */
public final class DelayedTask {
    public final Runnable work;
    public long scheduledAt;

    public DelayedTask(Runnable work) {
        this.work = work;
    }

    public final void fire() {
        // Runs on the calling thread and leaves scheduledAt unchanged.
        work.run();
    }
}
