/*
 * The launcher screen. It builds a five-tab pager of news feeds, and on a fresh start it adds the
 * connection status fragment, routes the launch intent and may show the rate prompt. handleIntent
 * decides what an incoming intent means by checking, in a fixed order, for a search, a
 * notification, a suggestion prefix, a piece id or an external link. Menu items open the other
 * screens or post a PremiumEvent. EventBus subscribers switch tabs, open search, or reload the
 * "for you" tab when interests change.
 */
package com.daldaro.hotgossip;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;
import com.daldaro.hotgossip.ui.activity.BlockedSourcesActivity;
import com.daldaro.hotgossip.ui.activity.ContactUsActivity;
import com.daldaro.hotgossip.ui.activity.CustomNewsListActivity;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.activity.SearchActivity;
import com.daldaro.hotgossip.ui.activity.SelectCardActivity;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;
import com.daldaro.hotgossip.ui.fragment.ConnectionStatusFragment;
import com.daldaro.hotgossip.ui.fragment.GalleryNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.ReadLaterFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.UserNewsFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import api.ApiClient;
import com.daldaro.hotgossip.api.job.CleanDatabaseJob;
import app.clicklisteners.BaseBannerActivity;
import app.entity.PieceManager;
import app.events.DailySummarySelectedEvent;
import app.events.EntitySelectedEvent;
import app.settings.AppConfig;
import binding.TabsBinding;
import billing.BillingManager;
import events.EntitiesChangedEvent;
import events.RefreshSearchEvent;
import events.SearchQueryEvent;
import rating.RateHelper;

/**
 * The main screen: the feeds in tabs, a menu to the other screens, and the way in for searches,
 * notifications, search suggestions (s/<name>, p/<id>) and shared links.
 */
public class MainActivity extends BaseBannerActivity {
    /**
     * These constants are pager positions, and each one is also the index of its title in
     * TAB_TITLES.
     */
    public static final int TAB_LATEST = 0;
    public static final int TAB_USER_NEWS = 1;
    public static final int TAB_SUMMARY = 2;
    public static final int TAB_GALLERY = 3;
    public static final int TAB_READ_LATER = 4;
    /**
     * The order of the titles must match the position constants and the switch in createFragment;
     * the array length (5) sets the number of tabs.
     */
    private static final int[] TAB_TITLES = {R.string.tab_latest, R.string.tab_user_news, R.string.tab_summary, R.string.tab_gallery,
            R.string.read_later_add};

    public TabsBinding binding;
    public PieceManager pieceManager;

    @Override
    public String getAdUnitId() {
        return AppConfig.lowValueBanner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The database cleanup job is scheduled on every creation, including recreation after a
        // configuration change.
        pieceManager = PieceManager.getInstance(this);
        CleanDatabaseJob.schedule(this);
        binding = new TabsBinding(findViewById(R.id.main_root), findViewById(R.id.app_bar),
                findViewById(R.id.status_container), findViewById(R.id.tabs), findViewById(R.id.pager));
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }

            @Override
            public Fragment createFragment(int position) {
                // Position 0, TAB_LATEST, is handled by the default branch, so any unknown
                // position also gets the latest list.
                switch (position) {
                    case TAB_USER_NEWS:
                        return new UserNewsFragment();
                    case TAB_SUMMARY:
                        return new SummaryNewsListFragment();
                    case TAB_GALLERY:
                        return new GalleryNewsListFragment();
                    case TAB_READ_LATER:
                        return new ReadLaterFragment();
                    default:
                        return new LatestNewsListFragment();
                }
            }
        });
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
        // After recreation the fragment manager restores the status fragment by itself, so adding
        // it again would give two copies. Skipping this also stops the same intent from being
        // handled a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.status_container, new ConnectionStatusFragment()).commit();
            handleIntent(getIntent());
            RateHelper.getInstance(this).showRateIfDue(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest one.
        setIntent(intent);
        handleIntent(intent);
    }

    /** What the main screen was opened for: a search, a notification, a suggestion or a link. */
    public void handleIntent(Intent intent) {
        // A system search uses SearchManager.QUERY, and any other intent may carry
        // main_extra_search. Because a query is checked first, it takes priority over every other
        // kind of intent.
        String search = Intent.ACTION_SEARCH.equals(intent.getAction())
                ? intent.getStringExtra(SearchManager.QUERY) : intent.getStringExtra("main_extra_search");
        String data = intent.getDataString();
        if (search != null) {
            openSearch(search);
        } else if (intent.getBooleanExtra("main_extra_notification", false)) {
            analytics.logger.logEvent(analytics.createBundle(true), "notification_opened");
            binding.pager.setCurrentItem(TAB_LATEST);
        } else if (data != null && data.startsWith("s/")) {
            openSearch(data.substring(2));
        } else if (data != null && data.startsWith("p/")) {
            // Expects digits after "p/": "p/42" looks up piece 42 locally, and nothing opens if
            // that piece is not stored.
            Piece piece = pieceManager.getPieceById(Long.parseLong(data.substring(2)));
            if (piece != null) {
                startActivity(DetailActivity.createIntent(this, piece.link, false, piece));
            }
        } else if (data != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            // A shared link that carries an id, such as "...?id=42", fetches piece 42 from the
            // API; a link without one is looked up by its full URL. Both requests run
            // asynchronously, and their callbacks also receive the raw link.
            String id = Uri.parse(data).getQueryParameter("id");
            if (id != null) {
                ApiClient.getService().getNewsById(Long.parseLong(id)).enqueue(new ShareLinkCallback(this, pieceManager, data));
            } else {
                ApiClient.getService().getNewsByUrl(data).enqueue(new NewsUrlCallback(this, pieceManager, data));
            }
        } else {
            // With nothing to act on, the screen falls back to the latest tab.
            binding.pager.setCurrentItem(TAB_LATEST);
        }
    }

    /** Opens the search screen on a query. */
    public void openSearch(String query) {
        // The query is posted as a sticky event so it stays on the bus until the search screen,
        // started on the next line, picks it up.
        EventBus.getDefault().postSticky(new SearchQueryEvent(query));
        startActivity(new Intent(this, SearchActivity.class));
    }

    /** Reads a link in the app's reader, with its stored piece when there is one. */
    public void openLink(String url) {
        startActivity(DetailActivity.createIntent(this, url, false, pieceManager.getPieceByUrl(url)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.menu_favorites) {
            // Favorites are passed as an ArrayList of ids, which can go into an intent extra, and
            // not as Piece objects.
            openList(new ArrayList<>(pieceIds(pieceManager.loadFavorites())));
        } else if (id == R.id.menu_interests) {
            startActivity(new Intent(this, SelectEntitiesActivity.class));
        } else if (id == R.id.menu_card_style) {
            startActivity(new Intent(this, SelectCardActivity.class));
        } else if (id == R.id.menu_premium) {
            EventBus.getDefault().post(new BillingManager.PremiumEvent("menu"));
        } else if (id == R.id.menu_support) {
            startActivity(new Intent(this, BlockedAppActivity.class));
        } else if (id == R.id.menu_blocked_sources) {
            startActivity(new Intent(this, BlockedSourcesActivity.class));
        } else if (id == R.id.menu_feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (id == R.id.menu_contact) {
            startActivity(new Intent(this, ContactUsActivity.class));
        } else if (id == R.id.menu_privacy) {
            showTermsDialog();
        } else {
            // Returning true means the item was handled here; any other item is passed to the base
            // class.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private static ArrayList<Long> pieceIds(java.util.List<Piece> pieces) {
        ArrayList<Long> ids = new ArrayList<>();
        for (Piece piece : pieces) {
            ids.add(piece.id);
        }
        return ids;
    }

    private void openList(ArrayList<Long> ids) {
        startActivity(new Intent(this, CustomNewsListActivity.class).putExtra("extra_piece_ids", ids));
    }

    /**
     * Switches the pager to the summary tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailySummarySelected(DailySummarySelectedEvent event) {
        binding.pager.setCurrentItem(TAB_SUMMARY);
    }

    /** The sticky event stays for the search screen, which searches the entity's news. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEntitySelected(EntitySelectedEvent event) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Opens the search screen; unlike onEntitySelected, this subscription is not sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSearch(RefreshSearchEvent event) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /** Interests or premium may have changed: the "for you" tab loads again. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEntitiesChanged(EntitiesChangedEvent event) {
        // Removing the sticky event first means it is handled once, and not again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
        // FragmentStateAdapter tags its fragments "f" plus the item id, and the id is the position
        // by default, so this looks for "f1".
        Fragment userNews = getSupportFragmentManager().findFragmentByTag("f" + TAB_USER_NEWS);
        // The reload is skipped when the tab has not been created or has no view yet.
        if (userNews instanceof UserNewsFragment && userNews.getView() != null) {
            ((UserNewsFragment) userNews).loadIfCustomized();
        }
    }
}
