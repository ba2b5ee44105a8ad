/*
 * Callback that receives the PendingTask once that task completes.
 */
package tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
