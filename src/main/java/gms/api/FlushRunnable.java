/*
 * Defers one call: when an executor runs it, it passes the stored index to handle on the stored
 * ComponentLifetime.
 */
package gms.api;

public final class FlushRunnable implements Runnable {
    public final ComponentLifetime lifetime;
    public final int index;

    @Override
    public final void run() {
        this.lifetime.handle(this.index);
    }

    public FlushRunnable(ComponentLifetime lifetime, int index) {
        this.lifetime = lifetime;
        this.index = index;
    }
}
