/*
 * Abstract operation against a client that completes a TaskSource, carrying the required feature
 * array, an auto-resolve flag and a feature id. Builder holds the same values plus the RemoteCall
 * that MethodApiCall invokes.
 */
package gms.api;

public abstract class TaskMethod<A, ResultT> {
    public final connection.ApiFeature[] methods;
    public final boolean autoResolve;
    public final int featureId;

    public TaskMethod(connection.ApiFeature[] methods, boolean autoResolve, int featureId) {
        this.methods = methods;
        // Auto-resolve holds only when features exist: methods null with autoResolve true stores
        // false.
        this.autoResolve = (methods != null && autoResolve);
        this.featureId = featureId;
    }

    public abstract void execute(com.google.android.gms.common.api.a_2.e_2 client, tasks.TaskSource taskSource);

    public static final class Builder<A, ResultT> {
        public RemoteCall remoteCall;
        public connection.ApiFeature[] features;
        /**
         * Builder defaults: auto-resolve on and feature id 0 until changed.
         */
        public boolean autoResolve = true;
        public int featureId = 0;
    }
}
