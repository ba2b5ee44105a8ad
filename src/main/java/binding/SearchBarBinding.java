/*
 * Binds a search bar rooted at an AppBarLayout. Four ids are tried in order; three become fields,
 * and search_box only needs to yield a view. FooterBinding calls bind on its search_bar child, so
 * an error here names an id inside the bar. The first null ends binding with a
 * NullPointerException naming that id.
 */
package binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchBarBinding implements ViewBinding {

    public final ImageView icon;

    public final AutoCompleteTextView searchInput;

    public final Toolbar toolbar;

    public SearchBarBinding(AppBarLayout rootView, ImageView icon, AutoCompleteTextView searchInput,
            Toolbar toolbar) {
        this.icon = icon;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    public static SearchBarBinding bind(View rootView) {
        int id;

        missingId:
        {
            // The icon field comes from search_clear, so keep this id paired with the first
            // constructor argument.
            id = R.id.search_clear;
            ImageView icon = (ImageView) androidx.activity.p_2.p(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.search_input;
            AutoCompleteTextView searchInput = (AutoCompleteTextView) androidx.activity.p_2.p(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.search_box;
            if ((RelativeLayout) androidx.activity.p_2.p(rootView, id) == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.activity.p_2.p(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root that is not an AppBarLayout fails only
            // once every id has yielded a view.
            AppBarLayout rootLayout = (AppBarLayout) rootView;
            return new SearchBarBinding(rootLayout, icon, searchInput, toolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
