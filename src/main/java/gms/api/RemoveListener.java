/*
 * Completion listener that removes its TaskSource from the ResultHolder's pendingListeners once
 * the task completes, so cancelAll no longer reaches it.
 */
package gms.api;

public final class RemoveListener implements tasks.CompletionListener {
    public final tasks.TaskSource source;
    public final ResultHolder holder;

    @Override
    public final void onComplete(tasks.PendingTask task) {
        this.holder.pendingListeners.remove(this.source);
    }

    public RemoveListener(ResultHolder holder, tasks.TaskSource source) {
        this.holder = holder;
        this.source = source;
    }
}
