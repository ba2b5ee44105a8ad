package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callers reach only container and label through this binding. The constructor keeps no other
 * argument.
 */
public final class FooterBinding implements c2.a_2 {

    public final FrameLayout container;

    public final TextView label;

    public FooterBinding(RelativeLayout rootView, SearchBarBinding header, RecyclerView list,
            FrameLayout container, LinearLayout layout, ConstraintLayout wrapper,
            TextView label) {
        this.container = container;
        this.label = label;
    }

}
