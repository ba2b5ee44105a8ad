package gms.api;

/**
 * Told when a client's connection is suspended and when it connects.
 */
public interface ConnectionCallbacks {
    /**
     * cause is an int code; its values are not defined here.
     */
    void onConnectionSuspended(int cause);

    void onConnected();
}
