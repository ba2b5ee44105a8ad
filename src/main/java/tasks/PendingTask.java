/*
 * Wraps a play-services Task so callers attach success, failure, cancel and completion listeners
 * and read its result through one object. TaskSource in this package builds one around its
 * completion source's task.
 */
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * A task that completes later; its listeners are told when it does.
 */
public final class PendingTask {
    public final Task task;

    public PendingTask(Task task) {
        this.task = task;
    }

    /** The result; a failed task throws RuntimeExecutionException, an unfinished one IllegalStateException. */
    public final Object getResult() {
        return task.getResult();
    }

    public final void addCompletionListener(CompletionListener listener) {
        // Runs the listener on whichever thread completes the task, through the shared immediate
        // executor. The listener receives this wrapper rather than the raw Task.
        task.addOnCompleteListener(TaskExecutors.immediate, done -> listener.onComplete(this));
    }

    public final void addSuccessListener(Executor executor, OnSuccessListener listener) {
        task.addOnSuccessListener(executor, listener);
    }

    public final void addFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
    }

    public final void addCancelListener(Executor executor, OnCanceledListener listener) {
        task.addOnCanceledListener(executor, listener);
    }
}
