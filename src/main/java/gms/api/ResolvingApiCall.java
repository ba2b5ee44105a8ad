/*
 * Runs a TaskMethod against the lifetime's client and routes its outcome onto a TaskSource. A
 * RemoteException becomes a Status and then an exception set on the task; a RuntimeException is
 * set on the task as it is; a DeadObjectException leaves execute without touching the task.
 * Features and the auto-resolve flag come straight from the method. track records the task in a
 * ResultHolder until it completes, and the constructor rejects type 2 when the method asks for
 * auto-resolve.
 */
package gms.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import app.encoders.ExceptionMapper;

import java.util.Map;

public final class ResolvingApiCall extends FeatureApiCall {
    public final tasks.TaskSource taskSource;
    public final TaskMethod method;
    public final ExceptionMapper guard;

    @Override
    public final void execute(ComponentLifetime lifetime) {
        try {
            tasks.TaskSource taskSource = this.taskSource;
            try {
                // Lets the compiler accept the remote exception handlers below.
                if (false) {
                    throw (DeadObjectException) null;
                }
                method.execute((com.google.android.gms.common.api.a_2.e_2) lifetime.client, taskSource);
                return;
            } catch (DeadObjectException e) {
                // Unlike TaskApiCall, no status is set on the task before the exception
                // propagates.
                throw e;
            } catch (RemoteException e) {
                onStatus(ApiCallResult.fromRemote(e));
                return;
            } catch (RuntimeException e) {
                taskSource.setException(e);
                return;
            }
        } catch (Throwable undeclared) {
            // Also catches the DeadObjectException rethrown above; rethrow lets it leave execute,
            // which declares no checked exception.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean shouldAutoResolve(ComponentLifetime lifetime) {
        return this.method.autoResolve;
    }

    @Override
    public final connection.ApiFeature[] getFeatures(ComponentLifetime lifetime) {
        return this.method.methods;
    }

    @Override
    public final void onException(RuntimeException exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public final void onStatus(Status status) {
        // A status with a resolution yields a ResolvableApiException. Otherwise it yields a plain
        // ApiException.
        ApiException exception = status.hasResolution() ? new ResolvableApiException(status)
                : new ApiException(status);
        this.taskSource.setException(exception);
    }

    @Override
    public final void track(ResultHolder resultHolder, boolean b) {
        Map pendingListeners = resultHolder.pendingListeners;
        Boolean value = b;
        tasks.TaskSource taskSource = this.taskSource;
        // cancelAll reads this flag when not forced: true means the task fails on any cancelAll,
        // false only on a forced one.
        pendingListeners.put(taskSource, value);
        // Removes the entry when the task completes, so a finished task is never failed later.
        taskSource.task.addCompletionListener(new RemoveListener(resultHolder, taskSource));
    }

    public ResolvingApiCall(int type, TaskMethod method, tasks.TaskSource taskSource, ExceptionMapper guard) {
        super(type);
        this.taskSource = taskSource;
        this.method = method;
        this.guard = guard;
        if (type == 2 && method.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at runtime and the original throwable propagates
        // unchanged; no value is ever returned, which lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
