/*
 * Base for lifecycle callbacks that also hear dialog cancellation and take a ConnectResult plus
 * error code through onResult; it passes null to LifecycleCallback.
 */
package gms.api;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public abstract void onResult(connection.ConnectResult connectionResult, int error);

    protected DialogLifecycleCallback() {
        super(null);
    }
}
