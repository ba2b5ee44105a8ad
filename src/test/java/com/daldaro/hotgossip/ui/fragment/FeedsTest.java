/*
 * Robolectric tests for the main screen's news tabs and the lists they open. Each test compares
 * what a fragment holds in its pieces list with what the API service returns for the same request.
 * tab builds one MainActivity on first use and keeps it in main for the rest of the test. holder
 * scrolls a list to a piece's position before taking its view holder, because only bound rows have
 * one. Pieces with ids of zero or below are not news; in these tests negative ids mark rows such
 * as placeholders, the ad row (-3), the notification prompt (-2) and the rate rows (-13, -15). ids
 * therefore keeps only positive ids when feeds are compared.
 */
package com.daldaro.hotgossip.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.FetchDailySummaryJob;
import com.daldaro.hotgossip.api.job.FetchEntityInfoJob;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.BlockedSourcesActivity;
import com.daldaro.hotgossip.ui.activity.CustomNewsListActivity;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SummaryActivity;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import analyticsstore.AnalyticsEventStore;
import api.ApiClient;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.rating.RatingState;
import app.settings.AppConfig;
import events.EntitiesChangedEvent;
import rating.RateHelper;

/** The feeds of the main screen and their rows. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Set by the first tab call and shared by the later calls and checks in the same test; the
     * tests that read it directly call tab first.
     */
    private MainActivity main;

    /**
     * Switches the pager without smooth scrolling, then idles the looper so the page's fragment is
     * created. The fragment is found by its exact class, so a subclass of type would not match. An
     * AssertionError is thrown if no such fragment exists.
     */
    private <T extends BaseNewsListFragment> T tab(int position, Class<T> type) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.binding.pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Keeps list order, which lets page comparisons check ordering as well as content.
     */
    private static List<Long> ids(List<Piece> pieces) {
        List<Long> ids = new ArrayList<>();
        for (Piece piece : pieces) {
            if (piece.id > 0) {
                ids.add(piece.id);
            }
        }
        return ids;
    }

    private <T extends RecyclerView.ViewHolder> T holder(BaseNewsListFragment list, long id, Class<T> type) {
        // Finds the row through a Piece built from just the id, which relies on it matching the
        // listed piece. An absent id gives -1 and so no holder.
        int position = list.pieces.indexOf(new Piece(id));
        list.recyclerView.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return type.cast(list.recyclerView.findViewHolderForAdapterPosition(position));
    }

    /** The height a list gives the row. */
    private static int height(View row) {
        // An exact width and an unspecified height give the row's own wanted height; an unfilled
        // ad row measures 0.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return row.getMeasuredHeight();
    }

    @Test
    public void latestFeedShowsNewestFirstAndLoadsTheNextPage() throws Exception {
        LatestNewsListFragment latest = tab(MainActivity.TAB_LATEST, LatestNewsListFragment.class);
        app.await(() -> ids(latest.pieces).size() >= 10);
        // The first page is requested with all three paging arguments null, the same request the
        // feed makes first.
        List<Piece> firstPage = ApiClient.getService().getNews(null, null, null).execute().body().news;
        assertEquals(ids(firstPage), ids(latest.pieces).subList(0, 10));

        // The tenth piece of the first page is the cursor for the next page: its id and update
        // time, with 0 as the third argument. The second page must fill positions 10 to 19 of the
        // feed.
        Piece last = firstPage.get(9);
        // Scrolling to the last adapter item is what makes the feed load the next page.
        latest.recyclerView.scrollToPosition(latest.adapter.getItemCount() - 1);
        app.await(() -> ids(latest.pieces).size() >= 20);
        List<Piece> secondPage = ApiClient.getService().getNews(last.id, last.updated.getTime(), 0).execute().body().news;
        assertEquals(ids(secondPage), ids(latest.pieces).subList(10, 20));

        // opening a piece logs where it was opened
        holder(latest, last.id, BaseNewsListFragment.BaseNewsAdapter.PieceHolder.class).itemView.performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AnalyticsEvent open = AnalyticsEventStore.instance.getEvents().stream().filter(e -> e.name.equals("piece_open")).findFirst().get();
        assertEquals("latest", new JSONObject(open.params).getString("source"));
    }

    @Test
    public void aFetchErrorOffersToRetry() throws Exception {
        // Appending "missing/" to the base URL makes the fetch fail, so once loading ends the feed
        // shows a snackbar whose action reads retry.
        app.pointAt(app.server.getBaseUrl() + "missing/");
        LatestNewsListFragment latest = tab(MainActivity.TAB_LATEST, LatestNewsListFragment.class);
        app.await(() -> !latest.loading);
        TextView retry = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(main.getString(R.string.retry), retry.getText().toString());

        // The base URL is restored before retrying, so the retry can load the first page.
        app.pointAt(app.server.getBaseUrl());
        retry.performClick();
        app.await(() -> ids(latest.pieces).size() >= 10);
    }

    @Test
    public void forYouShowsPlaceholdersThenTheNewsOfTheInterests() throws Exception {
        UserNewsFragment forYou = tab(MainActivity.TAB_USER_NEWS, UserNewsFragment.class);
        // With no interests, For You holds only the two placeholder rows, ids -11 and -12.
        assertEquals(List.of(new Piece(-11L), new Piece(-12L)), forYou.pieces);

        EntityManager entities = EntityManager.getInstance(app.context);
        // The interest is the entity with id 1 as the API returns it; it is saved and added before
        // the change event is posted.
        Entity interest = ApiClient.getService().getEntityInfo(1L).execute().body().entities.get(0);
        entities.saveEntities(List.of(interest));
        entities.addInterestEntity(interest);
        // The event is posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new EntitiesChangedEvent());
        app.await(() -> !ids(forYou.pieces).isEmpty());
        for (Piece piece : forYou.pieces) {
            // Every real piece must name the interest among its entities.
            assertTrue(piece.id < 0 || piece.entities.contains(interest.id));
        }
    }

    @Test
    public void summaryShowsItsDateAndThePiecesOfTheDay() throws Exception {
        SummaryNewsListFragment summary = tab(MainActivity.TAB_SUMMARY, SummaryNewsListFragment.class);
        app.await(() -> !ids(summary.pieces).isEmpty());
        DailySummaryResponse expected = ApiClient.getService().getDailySummary().execute().body();
        // The first row is the summary's title row, and the remaining real rows must match the
        // daily summary response in order.
        assertEquals("Daily summary for December 12th", summary.pieces.get(0).title);
        assertEquals(ids(expected.news), ids(summary.pieces));

        // its native ad row asks for the summary's unit: with no fill it takes no space, a filled ad shows
        BaseNewsListFragment.BaseNewsAdapter.AdHolder ad = holder(summary, -3L, BaseNewsListFragment.BaseNewsAdapter.AdHolder.class);
        // Before any ad is filled for the summary ad unit, the ad row measures 0 high.
        assertEquals(0, height(ad.itemView));
        // The fill is keyed by the summary's ad unit, so the row only shows it if it asks for that
        // unit. Binding the row again and idling the looper picks up the filled ad.
        AdLoader.fillForTest(AppConfig.nativeSummaryAdUnit, new NativeAd() {
            public String getHeadline() {
                return "Velvet Rooms";
            }

            public String getBody() {
                return "Nights to remember";
            }

            public String getCallToAction() {
                return "Book";
            }

            public Image getIcon() {
                return null;
            }

            public MediaContent getMediaContent() {
                return null;
            }
        });
        ad.bind(new Piece(-3L));
        ShadowLooper.idleMainLooper();
        assertEquals("Velvet Rooms", ad.binding.headline.getText().toString());
        assertTrue(height(ad.itemView) > 0);
    }

    @Test
    public void theSummaryBellTurnsItsNotificationWorkOnAndOff() throws Exception {
        // Granting the notification permission up front lets the bell act without a permission
        // request.
        shadowOf((android.app.Application) app.context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SummaryNewsListFragment summary = tab(MainActivity.TAB_SUMMARY, SummaryNewsListFragment.class);
        app.await(() -> !ids(summary.pieces).isEmpty());
        View bell = holder(summary, -2L, SummaryNewsListFragment.NewsAdapter.NotificationPromptHolder.class).notificationToggle;
        bell.performClick();
        // The first tap enqueues one work item with the daily-notification tag. The second tap
        // cancels it, and a cancelled state counts as finished.
        assertEquals(1, app.workManager.getWorkInfosByTag("work_name_build_daily_notification").get().size());
        bell.performClick();
        assertTrue(app.workManager.getWorkInfosByTag("work_name_build_daily_notification").get().get(0).getState().isFinished());
    }

    @Test
    public void aFavoriteFromACellIsStoredAndListed() throws Exception {
        LatestNewsListFragment latest = tab(MainActivity.TAB_LATEST, LatestNewsListFragment.class);
        app.await(() -> ids(latest.pieces).size() >= 10);
        Piece piece = latest.pieces.get(0);
        // The favorite control on the row stores the piece as a favorite.
        holder(latest, piece.id, BaseNewsListFragment.BaseNewsAdapter.PieceHolder.class).favorite.performClick();
        assertTrue(PieceManager.getInstance(app.context).isFavorite(piece));

        shadowOf(main).clickMenuItem(R.id.menu_favorites);
        Intent favorites = shadowOf(main).getNextStartedActivity();
        ActivityController<CustomNewsListActivity> list = Robolectric.buildActivity(CustomNewsListActivity.class, favorites).setup();
        // The first pass checks the screen as built; the second checks it after recreate, which
        // must show the same single favorite in an attached view.
        for (int shown = 0; shown < 2; shown++) {
            CustomNewsListFragment fragment = (CustomNewsListFragment) list.get().getSupportFragmentManager().getFragments().get(0);
            assertEquals(List.of(piece.id), ids(fragment.pieces));
            assertTrue(fragment.requireView().isAttachedToWindow());
            // a recreated screen shows the restored list
            list.recreate();
        }
    }

    @Test
    public void theSummaryScreenSurvivesRecreationAndAsksForItsEntitiesOnce() throws Exception {
        ActivityController<SummaryActivity> screen = Robolectric.buildActivity(SummaryActivity.class).setup();
        // Recreating right after setup checks that the summary fragment comes back attached to the
        // new activity.
        screen.recreate();
        SummaryNewsListFragment summary = (SummaryNewsListFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(summary.requireView().isAttachedToWindow());
        app.await(() -> summary.topEntities != null && !summary.topEntities.isEmpty());
        // Runs the queued summary and entity-info jobs, so an EntitiesInfoResponse has been
        // collected.
        app.runWork(FetchDailySummaryJob.class.getName());
        app.runWork(FetchEntityInfoJob.class.getName());

        // the entity info that arrives redraws the summary without asking again
        int fetches = app.workManager.getWorkInfosForUniqueWork(FetchEntityInfoJob.class.getName()).get().size();
        EventBus.getDefault().post(app.events(EntitiesInfoResponse.class).get(0));
        ShadowLooper.idleMainLooper();
        assertEquals(fetches, app.workManager.getWorkInfosForUniqueWork(FetchEntityInfoJob.class.getName()).get().size());
    }

    @Test
    public void aBlockedSourceLeavesTheFeedAndIsListed() throws Exception {
        LatestNewsListFragment latest = tab(MainActivity.TAB_LATEST, LatestNewsListFragment.class);
        app.await(() -> ids(latest.pieces).size() >= 10);
        String source = latest.pieces.get(0).source;
        // Clicking a row's info control blocks the row's source. No piece from that source may
        // remain in the feed, and the blocked-sources screen then lists only that source.
        holder(latest, latest.pieces.get(0).id, BaseNewsListFragment.BaseNewsAdapter.PieceHolder.class)
                .itemView.findViewById(R.id.info).performClick();
        for (Piece piece : latest.pieces) {
            assertFalse(source.equals(piece.source));
        }

        BlockedSourcesActivity blocked = Robolectric.buildActivity(BlockedSourcesActivity.class).setup().get();
        assertEquals(List.of(source), blocked.sources);
    }

    @Test
    public void theRateRowRecordsItsAnswer() throws Exception {
        LatestNewsListFragment latest = tab(MainActivity.TAB_LATEST, LatestNewsListFragment.class);
        app.await(() -> ids(latest.pieces).size() >= 10);
        // The rate row's id depends on the feature flag: -15 when enabled, -13 otherwise.
        long rateRow = latest.featureFlags.isEnabled() ? -15L : -13L;
        // A negative answer marks the prompt handled and removes the row, but does not record the
        // app as rated.
        holder(latest, rateRow, BaseNewsListFragment.BaseNewsAdapter.RateHolder.class).negative.performClick();
        assertTrue(latest.promptState.isRatePromptHandled());
        assertFalse(latest.pieces.contains(new Piece(rateRow)));
        assertFalse(RateHelper.getInstance(app.context).prefs.getBoolean("pref_rate_rated_new", false));

        // A -15 row is inserted by hand at index 3 and the adapter refreshed, so the no-ads rate
        // row is tested whatever the flag is.
        latest.pieces.add(3, new Piece(-15L));
        latest.adapter.refresh();
        // A positive answer there records a rating, sets an ads reward time later than now, and
        // removes the row.
        holder(latest, -15L, BaseNewsListFragment.BaseNewsAdapter.RateNoAdsHolder.class).positive.performClick();
        assertTrue(RateHelper.getInstance(app.context).prefs.getBoolean("pref_rate_rated_new", false));
        assertTrue(main.adsManager.prefs.getLong("pref_ads_reward_until", 0) > System.currentTimeMillis());
        assertFalse(latest.pieces.contains(new Piece(-15L)));
    }
}
