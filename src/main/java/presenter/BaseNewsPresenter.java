package presenter;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter of a list's entities row. */
public abstract class BaseNewsPresenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
