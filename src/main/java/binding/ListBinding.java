/*
 * Holds one RecyclerView under a ConstraintLayout root. No bind method is declared, so callers
 * pass both views to the constructor.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    public final RecyclerView recycler;

    public ListBinding(ConstraintLayout rootView, RecyclerView recycler) {
        this.recycler = recycler;
    }
}
