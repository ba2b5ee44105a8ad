/*
 * Binds a bottom sheet whose root is a DetailBottomSheet. The root is cast up front, nine ids are
 * tried in order through p_2.p, and seven results plus the root itself go to the constructor.
 * HomeScreenBinding calls bind on one of its children, so a missing id here also surfaces from
 * that outer bind. The first id that yields null ends binding with a NullPointerException naming
 * it.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

public final class DetailSheetBinding implements ViewBinding {

    public final DetailBottomSheet sheet;

    public final TextView title;

    public final LinearLayout container;

    public final Button buttonOne;

    public final Button buttonTwo;

    public final Button buttonThree;

    public final Button buttonFour;

    public final GridView gridView;

    public final LinearLayout footerLayout;

    public DetailSheetBinding(DetailBottomSheet rootView, DetailBottomSheet sheet, TextView title,
            LinearLayout container, Button buttonOne, Button buttonTwo, Button buttonThree,
            Button buttonFour, GridView gridView, LinearLayout footerLayout) {
        // sheet is the same object as the root, because bind passes the cast root as both the
        // first and second argument.
        this.sheet = sheet;
        this.title = title;
        this.container = container;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.gridView = gridView;
        this.footerLayout = footerLayout;
    }

    public static DetailSheetBinding bind(View rootView) {
        // A root of any other type throws ClassCastException before any id is tried, so no
        // missing-view message is produced in that case.
        DetailBottomSheet sheet = (DetailBottomSheet) rootView;
        int id;

        missingId:
        {
            id = R.id.sheet_title;
            TextView title = (TextView) androidx.activity.p_2.p(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The container field comes from remove_overlays, and later footerLayout comes from
            // topics_layout. Keep each id paired with its constructor argument when editing, since
            // only argument order decides which field gets which view.
            id = R.id.remove_overlays;
            LinearLayout container = (LinearLayout) androidx.activity.p_2.p(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.button_one;
            Button ButtonOne = (Button) androidx.activity.p_2.p(rootView, id);
            if (ButtonOne == null) {
                break missingId;
            }

            // drag_handle must yield a view, but only its presence is checked; it is not passed to
            // the constructor.
            id = R.id.drag_handle;
            ImageView dragHandle = (ImageView) androidx.activity.p_2.p(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.button_two;
            Button ButtonTwo = (Button) androidx.activity.p_2.p(rootView, id);
            if (ButtonTwo == null) {
                break missingId;
            }

            id = R.id.button_three;
            Button ButtonThree = (Button) androidx.activity.p_2.p(rootView, id);
            if (ButtonThree == null) {
                break missingId;
            }

            id = R.id.button_four;
            Button ButtonFour = (Button) androidx.activity.p_2.p(rootView, id);
            if (ButtonFour == null) {
                break missingId;
            }

            id = R.id.topics_grid;
            GridView gridView = (GridView) androidx.activity.p_2.p(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.topics_layout;
            LinearLayout footerLayout = (LinearLayout) androidx.activity.p_2.p(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new DetailSheetBinding((DetailBottomSheet) rootView, sheet, title, container,
                    ButtonOne, ButtonTwo, ButtonThree, ButtonFour, gridView, footerLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
