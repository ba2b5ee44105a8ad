/*
 * Callback that receives the ConnectResult of a failed connection.
 */
package gms.api;

public interface ConnectionFailedListener {
    void onConnectionFailed(connection.ConnectResult connectionResult);
}
