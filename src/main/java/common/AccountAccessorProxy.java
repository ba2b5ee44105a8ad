package common;

import android.os.IBinder;

/**
 * An AccountAccessor in another process, reached through its binder.
 */
public final class AccountAccessorProxy implements AccountAccessor {
    public final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // The same binder it was built with, so it names the remote object.
        return remote;
    }
}
