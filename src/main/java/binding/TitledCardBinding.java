/*
 * Holds a root, a container, a thumbnail and a title for either of two layout shapes, which is why
 * the fields use the general View and ViewGroup types. One constructor takes a ConstraintLayout
 * root, a Guideline as container and a TextView as thumbnail, with title before thumbnail. The
 * other takes a LinearLayout root and container with an ImageView thumbnail.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class TitledCardBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View container;
    public final View thumbnail;
    public final TextView title;

    public TitledCardBinding(ConstraintLayout rootView, Guideline container, TextView title, TextView thumbnail) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public TitledCardBinding(LinearLayout rootView, LinearLayout container, ImageView thumbnail, TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.thumbnail = thumbnail;
        this.title = title;
    }
}
