/*
 * Holds two image buttons and a text view from a controls layout under a ConstraintLayout root. No
 * bind method is declared, so the views arrive, already found, through the constructor.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ControlsBinding implements ViewBinding {

    public final ImageButton prevButton;

    public final TextView counter;

    public final ImageButton nextButton;

    public ControlsBinding(ConstraintLayout rootView, ImageButton prevButton, ImageButton closeButton,
            TextView counter, ImageButton nextButton, ImageView thumbnail, TextView label) {
        this.prevButton = prevButton;
        this.counter = counter;
        this.nextButton = nextButton;
    }

}
