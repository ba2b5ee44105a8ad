/*
 * TaskMethod whose execute hands the client and task source to the RemoteCall held by a
 * TaskMethod.Builder; the remaining arguments go to the TaskMethod constructor.
 */
package gms.api;

public final class MethodApiCall extends TaskMethod {
    public final TaskMethod.Builder builder;

    @Override
    public final void execute(com.google.android.gms.common.api.a_2.e_2 client, tasks.TaskSource taskSource) {
        this.builder.remoteCall.accept(client, taskSource);
    }

    public MethodApiCall(TaskMethod.Builder builder, connection.ApiFeature[] features, boolean autoResolve, int featureId) {
        super(features, autoResolve, featureId);
        this.builder = builder;
    }
}
