/*
 * Marks a search as started, but only if the fragment's last query still equals this one: it sets
 * the loading flag and appends one placeholder Piece.
 */
package actions;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;

/** A search starts: the list shows it loading, unless the query has changed since. */
public final class SearchRunnable implements Runnable {
    public final SearchNewsListFragment fragment;
    public final String query;

    public SearchRunnable(SearchNewsListFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void run() {
        if (query.equals(fragment.lastQuery)) {
            fragment.loading = true;
            // contains finds an earlier placeholder only through Piece's equals, and that is what
            // keeps the list to a single one.
            if (!fragment.pieces.contains(new Piece(-1L))) {
                fragment.pieces.add(new Piece(-1L));
                fragment.adapter.refresh();
            }
        }
    }
}
