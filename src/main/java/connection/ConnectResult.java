package connection;

/**
 * The outcome of a connection: 0 is success, anything else an error code.
 */
public final class ConnectResult {
    /**
     * 0 means success; toString shows only this code.
     */
    public final int errorCode;

    public ConnectResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectResult{errorCode=" + errorCode + "}";
    }
}
