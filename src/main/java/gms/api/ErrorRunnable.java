/*
 * Runnable built from a DialogCallback that keeps the given ConnectionResultHolder for use when
 * run.
 */
package gms.api;

public final class ErrorRunnable implements Runnable {
    public final ConnectionResultHolder holder;

    public ErrorRunnable(DialogCallback callback, ConnectionResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        throw null;
    }
}
