/*
 * Binds the search screen layout, including a nested search bar. The header view found at
 * search_bar is handed straight to SearchBarBinding.bind before the remaining ids are tried. Five
 * more ids follow in order, each cast to its widget type, and the root is cast to RelativeLayout
 * last. A null at any id stops binding with a NullPointerException naming that id.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.R;

/**
 * The search screen (R.layout.fragment_search_list): the search bar, the results container, and
 * the idle state with its label and the list of recent and suggested searches.
 */
public final class FooterBinding implements ViewBinding {

    public final SearchBarBinding searchBar;

    public final RecyclerView fragmentList;

    public final FrameLayout container;

    public final LinearLayout suggestionsContainer;

    public final ConstraintLayout emptytstateContainer;

    public final TextView label;

    public FooterBinding(RelativeLayout rootView, SearchBarBinding header, RecyclerView list,
            FrameLayout container, LinearLayout layout, ConstraintLayout wrapper,
            TextView label) {
        this.searchBar = header;
        this.fragmentList = list;
        this.container = container;
        this.suggestionsContainer = layout;
        this.emptytstateContainer = wrapper;
        this.label = label;
    }

    /** Like the other bindings: the first missing view is named in the thrown error. */
    public static FooterBinding bind(View rootView) {
        int id;

        missingId:
        {
            id = R.id.search_bar;
            View header = androidx.activity.p_2.p(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Binding the header here means a view missing inside the search bar throws from
            // SearchBarBinding, naming its inner id, before fragment_list and the later ids are
            // checked.
            SearchBarBinding searchBar = SearchBarBinding.bind(header);

            id = R.id.fragment_list;
            RecyclerView list = (RecyclerView) androidx.activity.p_2.p(rootView, id);
            if (list == null) {
                break missingId;
            }

            // search_results is stored as container and suggestions_container as
            // suggestionsContainer. The constructor's argument order, not the names, decides which
            // field gets which view.
            id = R.id.search_results;
            FrameLayout container = (FrameLayout) androidx.activity.p_2.p(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.suggestions_container;
            LinearLayout layout = (LinearLayout) androidx.activity.p_2.p(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.emptystate_container;
            ConstraintLayout wrapper = (ConstraintLayout) androidx.activity.p_2.p(rootView, id);
            if (wrapper == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) androidx.activity.p_2.p(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after all lookups, so a root of another type fails
            // with ClassCastException only once every id has yielded a view.
            return new FooterBinding((RelativeLayout) rootView, searchBar, list, container, layout, wrapper, label);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
