/*
 * TaskApiCall keyed by a ListenerHolder in the lifetime's listener map. When no registered
 * listener is found there, it reports null features and no auto-resolve, and execute removes the
 * key and completes the task with FALSE. track leaves the ResultHolder untouched, so cancelAll
 * never reaches its task through it.
 */
package gms.api;

public final class ZeroFeatureApiCall extends TaskApiCall {
    public final ListenerHolder listener;

    @Override
    public final void track(ResultHolder resultHolder, boolean b) {
    }

    @Override
    public final boolean shouldAutoResolve(ComponentLifetime lifetime) {
        if ((RegisteredListener) lifetime.listeners.get(this.listener) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final connection.ApiFeature[] getFeatures(ComponentLifetime lifetime) {
        if ((RegisteredListener) lifetime.listeners.get(this.listener) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute(ComponentLifetime lifetime) {
        if ((RegisteredListener) lifetime.listeners.remove(this.listener) != null) {
            throw null;
        }
        this.taskSource.setResult(Boolean.FALSE);
    }

    public ZeroFeatureApiCall(ListenerHolder listener, tasks.TaskSource taskSource) {
        super(taskSource);
        this.listener = listener;
    }
}
