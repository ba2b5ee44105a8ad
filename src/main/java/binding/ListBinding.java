package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements c2.a_2 {

    public final RecyclerView recycler;

    /**
     * Keeps only the RecyclerView, and the field is final.
     */
    public ListBinding(ConstraintLayout rootView, RecyclerView recycler) {
        this.recycler = recycler;
    }
}
