/*
 * Click handler picked by kind. For kind 4, target must be a text row holder, and the row's shown
 * text becomes the fragment's query; other kinds are ignored.
 */
package listeners;

import android.view.View;

import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;

/** Kind 4: a search of the history or a suggestion is run again. */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RowClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                SearchNewsListFragment.ResultsAdapter.TextRowHolder holder = (SearchNewsListFragment.ResultsAdapter.TextRowHolder) target;
                // The query is read from the view at click time, so it is whatever text the row
                // holds then.
                holder.fragment.applyQuery(holder.titleView.getText().toString());
                break;
            }
        }
    }
}
