/*
 * Dismisses the dialog whatever button was pressed; the button index is never read.
 */
package app.clicklisteners;

import android.content.DialogInterface;

/**
 * Dismisses a dialog
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
