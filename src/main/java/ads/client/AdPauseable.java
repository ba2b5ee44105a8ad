package ads.client;

import android.os.RemoteException;

/**
 * An ad that can be paused.
 */
public interface AdPauseable {
    /**
     * A failed call across the binder reaches the caller as RemoteException.
     */
    void pause() throws RemoteException;
}
