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

import com.dalrodex.slider.ImageCarousel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Holds the views of the home screen layout. Every reference is final and is set once by the
 * constructor.
 */
public final class HomeScreenBinding implements c2.a_2 {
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
     * This is a nested binding, not a view, so the sheet's own views are reached through it.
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

    public final View overlay;

    public final Switch toggle;

    public final TextView dateText;

    public final TextView timeText;

    public final Toolbar toolbar;

    public final FrameLayout fragmentHost;

    /**
     * Arguments are positional, and many share a type: three Buttons, two ImageButtons, two
     * RecyclerViews, two ProgressBars and several TextViews and layouts. A swapped pair still
     * compiles but binds the wrong view, so keep this order in step with the field list.
     */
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
        // The root parameter is stored as rootLayout.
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
        // Stores the nested binding as it was passed, so its views are shared with whoever built
        // it.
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
}
