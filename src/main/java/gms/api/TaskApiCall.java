/*
 * Abstract call whose subclasses do their work in doExecute while execute maps every failure onto
 * the TaskSource. A RemoteException becomes an ApiException through fromRemote and onStatus; a
 * RuntimeException is set directly. A DeadObjectException fails the task the same way and is then
 * rethrown.
 */
package gms.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * A call whose outcome always lands on taskSource. It is created with type 4.
 */
public abstract class TaskApiCall extends FeatureApiCall {
    public final tasks.TaskSource taskSource;

    @Override
    public final void execute(ComponentLifetime lifetime) throws DeadObjectException {
        try {
            // Lets the compiler accept the remote exception handlers below.
            if (false) {
                throw (DeadObjectException) null;
            }
            this.doExecute(lifetime);
            return;
        } catch (DeadObjectException e) {
            // The task is failed before rethrowing, so a caller that handles the dead binder finds
            // the task already finished.
            this.onStatus(ApiCallResult.fromRemote(e));
            throw e;
        } catch (RemoteException e) {
            this.onStatus(ApiCallResult.fromRemote(e));
            return;
        } catch (RuntimeException e) {
            // Runtime exceptions are set unwrapped, not turned into an ApiException.
            this.taskSource.setException(e);
            return;
        }
    }

    @Override
    public final void onException(RuntimeException exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public final void onStatus(Status status) {
        // A plain ApiException even when the status has a resolution, unlike ResolvingApiCall.
        ApiException exception = new ApiException(status);
        this.taskSource.setException(exception);
    }

    public abstract void doExecute(ComponentLifetime lifetime);

    public TaskApiCall(tasks.TaskSource taskSource) {
        super(4);
        this.taskSource = taskSource;
    }
}
