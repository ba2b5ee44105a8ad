package common;

import android.os.IBinder;

/**
 * The answer to an account resolution: its outcome and the binder of the account accessor.
 */
public final class ResolveAccountResponse {
    public connection.ConnectResult connectionResult;
    /**
     * Can be wrapped in an AccountAccessorProxy to reach the accessor.
     */
    public IBinder accountAccessorBinder;
}
