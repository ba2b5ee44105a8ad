/*
 * Concrete DialogLifecycleCallback that supplies onResult and onCancel; ErrorRunnable is
 * constructed with one.
 */
package gms.api;

import android.content.DialogInterface;

public final class DialogCallback extends DialogLifecycleCallback {
    @Override
    public final void onResult(connection.ConnectResult connectionResult, int error) {
        throw null;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        throw null;
    }
}
