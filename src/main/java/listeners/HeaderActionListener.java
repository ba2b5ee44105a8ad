/*
 * Runs the click action chosen by kind. Only kind 4 acts: target must be a history title holder,
 * which leads to the search fragment. Other kinds do nothing.
 */
package listeners;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;

/** Kind 4: "clear" on the search history's title empties the history. */
public final class HeaderActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HeaderActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                SearchNewsListFragment fragment = ((SearchNewsListFragment.ResultsAdapter.HistoryTitleHolder) target).fragment;
                fragment.searchHistory.clear();
                // The adapter is told after the clear, so the list drops the history rows it still
                // shows.
                fragment.listAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
