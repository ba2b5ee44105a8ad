/*
 * Binds the main screen's 36 child views from one id table. bind walks the table in order, passing
 * the root and each id to p_2.p, and stops at the first null with a NullPointerException naming
 * that id. The collected views are then cast by position and passed to the constructor, with index
 * 18 first turned into a nested DetailSheetBinding. Because casts happen only after the loop, a
 * view of the wrong type fails with ClassCastException even though every id was found.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.R;
import com.dalrodex.slider.ImageCarousel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class HomeScreenBinding implements ViewBinding {
    /**
     * This is the root itself, as cast to CoordinatorLayout in bind.
     */
    public final CoordinatorLayout rootLayout;

    public final AppBarLayout appBar;

    public final AppCompatButton actionButton;

    public final ImageButton backButton;

    public final ImageButton menuButton;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final ImageCarousel carousel;

    public final FrameLayout frameContainer;

    public final RelativeLayout headerLayout;

    public final LinearLayout listLayout;

    public final RelativeLayout searchLayout;

    public final LinearLayout filterLayout;

    public final LinearLayout sortLayout;

    public final ExtendedFloatingActionButton fab;

    public final RelativeLayout bottomLayout;

    public final ImageView coverImage;

    public final ImageView avatarImage;

    /**
     * Built by DetailSheetBinding.bind from the view at detail_sheet, so that view must be a
     * DetailBottomSheet with all of its own required children.
     */
    public final DetailSheetBinding detailSheet;

    public final ProgressBar loadingBar;

    public final TextView emptyText;

    public final ScrollView scrollView;

    public final ImageView badgeImage;

    public final RecyclerView mainList;

    public final ProgressBar pagingBar;

    public final RecyclerView secondList;

    public final TextView subtitle;

    public final TextView counterText;

    public final RelativeLayout footerLayout;

    public final Button retryButton;

    /**
     * Kept as a plain View, because bind passes index 30 uncast, so any view type is accepted at
     * overlay.
     */
    public final View overlay;

    public final Switch toggle;

    public final TextView dateText;

    public final TextView timeText;

    public final Toolbar toolbar;

    public final FrameLayout fragmentHost;

    public HomeScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            AppCompatButton actionButton, ImageButton backButton, ImageButton menuButton,
            Button primaryButton, Button secondaryButton, Button tertiaryButton,
            ImageCarousel carousel, FrameLayout frameContainer, RelativeLayout headerLayout,
            LinearLayout listLayout, RelativeLayout searchLayout, LinearLayout filterLayout,
            LinearLayout sortLayout, ExtendedFloatingActionButton fab,
            RelativeLayout bottomLayout, ImageView coverImage, ImageView avatarImage,
            DetailSheetBinding detailSheet, ProgressBar loadingBar, TextView emptyText,
            ScrollView scrollView, ImageView badgeImage, RecyclerView mainList,
            ProgressBar pagingBar, RecyclerView secondList, TextView subtitle,
            TextView counterText, RelativeLayout footerLayout, Button retryButton, View overlay,
            Switch toggle, TextView dateText, TextView timeText, Toolbar toolbar,
            FrameLayout fragmentHost) {
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.carousel = carousel;
        this.frameContainer = frameContainer;
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.searchLayout = searchLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.fab = fab;
        this.bottomLayout = bottomLayout;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.detailSheet = detailSheet;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.scrollView = scrollView;
        this.badgeImage = badgeImage;
        this.mainList = mainList;
        this.pagingBar = pagingBar;
        this.secondList = secondList;
        this.subtitle = subtitle;
        this.counterText = counterText;
        this.footerLayout = footerLayout;
        this.retryButton = retryButton;
        this.overlay = overlay;
        this.toggle = toggle;
        this.dateText = dateText;
        this.timeText = timeText;
        this.toolbar = toolbar;
        this.fragmentHost = fragmentHost;
    }

    /**
     * Looks up the views in the constructor's order, the detail sheet as its nested binding. The
     * first missing one ends binding with an error naming its id.
     */
    public static HomeScreenBinding bind(View rootView) {
        // Position in this array is the contract with the constructor call below: ids[i] fills
        // v[i], and v[i] is cast to the type of the (i+1)-th constructor parameter. Several ids
        // differ from their field names: offline_button fills primaryButton (index 4),
        // bottom_sheet_button fills fab (14), error_view fills bottomLayout (15) and prompt_host
        // fills fragmentHost (35). Inserting or removing an id therefore shifts every later cast.
        int[] ids = {R.id.app_bar, R.id.action_button, R.id.back_button, R.id.menu_button,
                R.id.offline_button, R.id.secondary_button, R.id.tertiary_button, R.id.carousel,
                R.id.web_container, R.id.header_layout, R.id.list_layout, R.id.search_layout,
                R.id.filter_layout, R.id.sort_layout, R.id.bottom_sheet_button, R.id.error_view,
                R.id.cover_image, R.id.avatar_image, R.id.detail_sheet, R.id.progress,
                R.id.error_text, R.id.scroll_view, R.id.badge_image, R.id.related_list,
                R.id.paging_bar, R.id.second_list, R.id.related_title, R.id.counter_text,
                R.id.footer_layout, R.id.retry_button, R.id.overlay, R.id.translate_switch,
                R.id.date_text, R.id.time_text, R.id.toolbar, R.id.prompt_host};
        // Sized from the table, so v has exactly one slot per id. A null slot never reaches the
        // constructor, because the loop throws first.
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = androidx.activity.p_2.p(rootView, ids[i]);
            if (v[i] == null) {
                // The failing id is read directly from ids[i]. For example, if i is 19, the
                // message names R.id.progress and indices 20 to 35 are never tried.
                String resourceName = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // DetailSheetBinding.bind runs here, after all 36 ids were found, so its own missing-view
        // error can only appear once the outer table is complete.
        return new HomeScreenBinding((CoordinatorLayout) rootView, (AppBarLayout) v[0],
                (AppCompatButton) v[1], (ImageButton) v[2], (ImageButton) v[3], (Button) v[4],
                (Button) v[5], (Button) v[6], (ImageCarousel) v[7], (FrameLayout) v[8],
                (RelativeLayout) v[9], (LinearLayout) v[10], (RelativeLayout) v[11],
                (LinearLayout) v[12], (LinearLayout) v[13], (ExtendedFloatingActionButton) v[14],
                (RelativeLayout) v[15], (ImageView) v[16], (ImageView) v[17],
                DetailSheetBinding.bind(v[18]), (ProgressBar) v[19], (TextView) v[20],
                (ScrollView) v[21], (ImageView) v[22], (RecyclerView) v[23], (ProgressBar) v[24],
                (RecyclerView) v[25], (TextView) v[26], (TextView) v[27], (RelativeLayout) v[28],
                (Button) v[29], v[30], (Switch) v[31], (TextView) v[32], (TextView) v[33],
                (Toolbar) v[34], (FrameLayout) v[35]);
    }
}
