/*
 * Holds an app bar, a frame container, a TabLayout and a ViewPager2 under a CoordinatorLayout
 * root. No bind method is declared, so every view reaches the fields only through the constructor,
 * in argument order.
 */
package binding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final FrameLayout container;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    public TabsBinding(CoordinatorLayout rootView, AppBarLayout appBar, FrameLayout container,
            TabLayout tabs, ViewPager2 pager) {
        this.appBar = appBar;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }
}
