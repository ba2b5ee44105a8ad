package tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes its task once: with a result, an exception, or by cancelling it (play-services-tasks
 * does the work).
 */
public final class TaskSource {
    /**
     * Field order matters: the token must exist before source, and source before task.
     */
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    public final TaskCompletionSource source = new TaskCompletionSource(cancellation.getToken());
    public final PendingTask task = new PendingTask(source.getTask());

    /**
     * trySet: a second completion is ignored rather than throwing IllegalStateException.
     */
    public final void setResult(Object result) {
        source.trySetResult(result);
    }

    public final void setException(Exception exception) {
        source.trySetException(exception);
    }

    public final void cancel() {
        cancellation.cancel();
    }
}
