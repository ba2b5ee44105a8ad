/*
 * Final pairing of a ConnectResult with an integer error code; checkNotNull makes construction
 * fail when the result is null.
 */
package gms.api;

import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultHolder {
    public final connection.ConnectResult result;
    public final int errorCode;

    public ConnectionResultHolder(connection.ConnectResult result, int errorCode) {
        Preconditions.checkNotNull(result);
        this.result = result;
        this.errorCode = errorCode;
    }
}
