/*
 * Snackbar action that adds the stored piece back to the read-later list through addReadLater,
 * then dismisses the snackbar.
 */
package app.clicklisteners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

/**
 * Adds the piece back and dismisses the Snackbar
 */
public final class SnackbarUndoListener implements View.OnClickListener {

    public final DetailActivity activity;
    public final Piece piece;
    public final Snackbar snackbar;

    public SnackbarUndoListener(DetailActivity activity, Piece piece, Snackbar snackbar) {
        this.activity = activity;
        this.piece = piece;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        // The boolean from addReadLater is not checked, so the snackbar is dismissed whether or
        // not the piece was accepted.
        this.activity.pieceManager.addReadLater(this.piece);
        this.snackbar.dismiss();
    }
}
