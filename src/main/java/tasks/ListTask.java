package tasks;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;

/** Changes a list on its own thread; kind 6 shows the loading row at the end. */
public final class ListTask implements Runnable {
    public final int kind;
    public final BaseNewsListFragment fragment;

    public ListTask(int kind, BaseNewsListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // Set even when the loading row is already there.
                fragment.loading = true;
                // Piece(-1L) marks the loading row; the list is neither changed nor refreshed if
                // contains already finds one.
                if (!fragment.pieces.contains(new Piece(-1L))) {
                    fragment.pieces.add(new Piece(-1L));
                    fragment.adapter.refresh();
                }
                break;
        }
    }
}
