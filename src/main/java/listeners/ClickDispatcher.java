/*
 * Runs one of two click actions, picked by the kind given at construction, and casts target to the
 * type that kind needs. Kind 7 expects the search fragment itself. Kind 8 expects a news row
 * holder and reaches the fragment through its adapter. Any other kind does nothing.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;

/**
 * Kind 7: the search screen's label puts the cursor in the search field. Kind 8: the summary's
 * "more" row opens the main screen on the latest news.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                SearchNewsListFragment fragment = (SearchNewsListFragment) target;
                // The field gets focus first, because showSoftInput acts on that view;
                // SHOW_IMPLICIT marks the request as not one the user asked for explicitly.
                fragment.searchInput.requestFocus();
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(fragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            case 8: {
                BaseNewsListFragment fragment = ((BaseNewsListFragment.BaseNewsAdapter.BaseNewsHolder) target).adapter.fragment;
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and closes
                // the screens above it, instead of stacking a new copy.
                fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            }
        }
    }
}
