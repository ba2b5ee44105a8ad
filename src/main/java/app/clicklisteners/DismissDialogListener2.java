/*
 * Dismisses its dialog on any dialog button click; the which argument is ignored.
 */
package app.clicklisteners;

import android.content.DialogInterface;

/**
 * Dismisses a dialog
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
