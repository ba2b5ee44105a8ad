/*
 * Listens for one task's outcome and passes it on to result: success sets the value, failure sets
 * the exception, and cancellation cancels it.
 */
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Runs a continuation and passes the outcome of the task it gives on to result.
 */
public final class ContinuationRunner implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Continuation continuation;
    public final TaskSource result;

    public ContinuationRunner(Continuation continuation, TaskSource result) {
        this.continuation = continuation;
        this.result = result;
    }

    public final void fail(Exception exception) {
        result.setException(exception);
    }

    public final void cancel() {
        result.cancel();
    }

    /**
     * Passes the value on to result as it arrived; a success with 42 completes result with 42.
     */
    @Override
    public final void onSuccess(Object value) {
        result.setResult(value);
    }

    /**
     * Failure and cancellation go through fail and cancel, so direct callers and listener
     * callbacks share one path.
     */
    @Override
    public final void onFailure(Exception exception) {
        fail(exception);
    }

    @Override
    public final void onCanceled() {
        cancel();
    }
}
