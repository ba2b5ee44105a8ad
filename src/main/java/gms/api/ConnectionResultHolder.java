package gms.api;

public final class ConnectionResultHolder {
    public final connection.ConnectResult result;
    public final int errorCode;

    public ConnectionResultHolder(connection.ConnectResult result, int errorCode) {
        // Rejects a null result. The error code is stored as given.
        common.Checks.checkNotNull(result);
        this.result = result;
        this.errorCode = errorCode;
    }
}
