package gms.api;

/**
 * An API call that may need features of the service.
 */
public abstract class FeatureApiCall extends ApiCallResult {

    public FeatureApiCall(int type) {
        super(type);
    }

    /**
     * Both methods take the lifetime of the connection the call runs on.
     */
    public abstract boolean shouldAutoResolve(ComponentLifetime lifetime);

    public abstract connection.ApiFeature[] getFeatures(ComponentLifetime lifetime);
}
