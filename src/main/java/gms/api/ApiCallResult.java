/*
 * Base for a queued API call tagged with an integer type. Subclasses run against a
 * ComponentLifetime, report failures through onException or onStatus, and register with a
 * ResultHolder through track. fromRemote turns a RemoteException into a Status.
 */
package gms.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallResult {
    public final int type;

    public static Status fromRemote(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        // Example: a RemoteException with message x yields status code 19 and the text
        // "RemoteException: x".
        return new Status(19, simpleName + ": " + localizedMessage);
    }

    public abstract void execute(ComponentLifetime lifetime) throws DeadObjectException;

    public abstract void onException(RuntimeException exception);

    public abstract void onStatus(Status status);

    public abstract void track(ResultHolder resultHolder, boolean b);

    public ApiCallResult(int type) {
        this.type = type;
    }
}
