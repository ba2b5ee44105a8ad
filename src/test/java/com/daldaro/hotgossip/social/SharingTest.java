/*
 * Robolectric tests of sharing a piece from the latest-news list, of what follows once the user
 * picks an app in the share chooser, of when the rate prompt appears, and of opening the main
 * screen from a link. Most tests build MainActivity and poll through the rule's await until the
 * feed has laid-out rows. They then click a card's share button and read the chooser intent that
 * Robolectric recorded. pick plays the system's part by sending the chosen component back through
 * the IntentSender the chooser carries, then idles the main looper so the app's reaction runs
 * before the asserts. State is arranged and checked directly in the RateHelper and AdsManager
 * preferences.
 */
package com.daldaro.hotgossip.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ads.AdsManager;
import analyticsstore.AnalyticsEventStore;
import app.entity.PieceManager;
import app.settings.AppConfig;
import rating.RateHelper;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * Supplies the context, the polling await, the posted events and the local server used below;
     * JUnit builds a fresh instance for each test.
     */
    @Rule
    public final AppRule app = new AppRule();
    /**
     * Set by latest() and open(); shareFirst and pick read it, so they only work after one of
     * those has run.
     */
    private MainActivity main;

    /**
     * Waits until the fragment has a last piece and at least one attached row, so a card exists to
     * click; the one-slot array carries the result out of the lambda, which can only capture
     * effectively final locals.
     */
    private LatestNewsListFragment latest() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LatestNewsListFragment[] found = new LatestNewsListFragment[1];
        app.await(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Exact class comparison, so a subclass of LatestNewsListFragment is not taken.
                if (f.getClass() == LatestNewsListFragment.class && ((LatestNewsListFragment) f).getLastPiece() != null
                        && ((LatestNewsListFragment) f).recyclerView.getChildCount() > 0) {
                    found[0] = (LatestNewsListFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the share button of the first piece card and returns the chooser it starts. */
    private ShadowActivity.IntentForResult shareFirst(LatestNewsListFragment list) {
        // Only rows currently attached to the RecyclerView are searched; rows whose holder is not
        // a PieceHolder are skipped.
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            Object holder = list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(i));
            if (holder instanceof BaseNewsListFragment.BaseNewsAdapter.PieceHolder) {
                list.recyclerView.getChildAt(i).findViewById(R.id.share).performClick();
                // Runs the work the click posted, so the chooser has been started before it is
                // read.
                ShadowLooper.idleMainLooper();
                // Robolectric removes the intent from its queue here, so each later share returns
                // its own chooser.
                return shadowOf(main).getNextStartedActivityForResult();
            }
        }
        throw new AssertionError("no piece card");
    }

    /**
     * The chooser wraps the real send intent in EXTRA_INTENT, and the shared text sits on that
     * inner intent.
     */
    private static String text(ShadowActivity.IntentForResult chooser) {
        return ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharingAPieceOpensTheChooserWithItsShortLink() throws Exception {
        LatestNewsListFragment list = latest();
        // The first listed piece with a positive id; its title, link and id build the expected
        // texts below.
        Piece piece = list.pieces.stream().filter(p -> p.id > 0).findFirst().get();
        ShadowActivity.IntentForResult chooser = shareFirst(list);
        // The chooser is started for a result with request code 6055; its result comes back
        // through the sender used in pick.
        assertEquals(6055, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // the text ends with a short link on the prefix's domain, not the long link
        String prefix = String.format(AppConfig.sharePrefix, piece.title) + " ";
        assertTrue(text(chooser).startsWith(prefix));
        // Everything after the formatted prefix and its one space is taken as the link. It must be
        // on dlPrefix's host and carry no "link" query parameter.
        Uri link = Uri.parse(text(chooser).substring(prefix.length()));
        assertEquals(Uri.parse(AppConfig.dlPrefix).getHost(), link.getHost());
        assertNull(link.getQueryParameter("link"));

        // without a short link, the long one is shared
        String dlPrefix = AppConfig.dlPrefix;
        // AppConfig is static, so the empty prefix is restored in finally to keep it from leaking
        // into later tests; with it empty, a piece with id 117 is expected to be shared as its
        // link followed by "?id=117".
        AppConfig.dlPrefix = "";
        try {
            assertTrue(text(shareFirst(list)).endsWith(" " + piece.link + "?id=" + piece.id));
        } finally {
            AppConfig.dlPrefix = dlPrefix;
        }
    }

    /** The chooser reports the app picked to its result sender. */
    private void pick(ShadowActivity.IntentForResult chooser, String packageName) throws Exception {
        // The chooser carries the IntentSender it reports the user's pick to.
        IntentSender sender = chooser.intent.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        // Reports RESULT_OK with a component named after the package plus ".Share", for example
        // "com.example.chat.Share".
        sender.sendIntent(main, Activity.RESULT_OK,
                new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName(packageName, packageName + ".Share")), null, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickingAnAppLogsItAndEarnsAdFreeDaysOnce() throws Exception {
        // Marks the app as already rated, so the dialog after the share is the thanks and not the
        // rate prompt.
        RateHelper.getInstance(app.context).prefs.edit().putBoolean("pref_rate_rated_new", true).commit();
        LatestNewsListFragment list = latest();
        // Taken before the pick, so the reward must last at least three days from here: 3 ×
        // 86,400,000 ms = 259,200,000 ms.
        long before = System.currentTimeMillis();
        pick(shareFirst(list), "com.example.chat");

        AnalyticsEvent logged = AnalyticsEventStore.instance.getEvents().stream().filter(e -> e.name.equals("share")).findFirst().get();
        JSONObject params = new JSONObject(logged.params);
        // "cell" marks a share started from a list card.
        assertEquals("cell", params.getString("share_id"));
        assertEquals("com.example.chat", params.getString("package"));
        long until = AdsManager.getInstance(main).prefs.getLong("pref_ads_reward_until", 0);
        assertTrue(until >= before + 3 * 86400000L);
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.share_reward_thanks), shadowOf(thanks).getMessage().toString());
        // Exactly one feed refresh is posted after the reward is granted.
        assertEquals(1, app.events(BaseNewsListFragment.RefreshFeedEvent.class).size());

        thanks.dismiss();
        // A second pick, even of another app, must leave the reward end unchanged and show no
        // dialog.
        pick(shareFirst(list), "com.example.mail");
        assertEquals(until, AdsManager.getInstance(main).prefs.getLong("pref_ads_reward_until", 0));
        // The latest dialog is still the dismissed thanks dialog, so it not showing proves no new
        // one opened.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void shareSoonAfterTheRatePromptAsksToRateOnceInsteadOfThanking() throws Exception {
        LatestNewsListFragment list = latest();
        // a fresh install is asked to rate as the main screen starts
        AlertDialog general = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.rate_message), shadowOf(general).getMessage().toString());
        general.dismiss();
        // This pick shows the rate prompt in place of the thanks, and the reward is still granted.
        pick(shareFirst(list), "com.example.chat");
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.rate_message), shadowOf(rate).getMessage().toString());
        assertTrue(AdsManager.getInstance(main).prefs.getLong("pref_ads_reward_until", 0) > System.currentTimeMillis());

        rate.dismiss();
        // A further share right after the rate prompt shows nothing, so the prompt is asked only
        // once.
        pick(shareFirst(list), "com.example.chat");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theGeneralRatePromptWaitsADayAfterItselfOrACrashAndNeverAsksOnceRated() {
        SharedPreferences prefs = RateHelper.getInstance(app.context).prefs;
        long hourAgo = System.currentTimeMillis() - 3600000;
        // Three cases, committed in turn: last shown an hour ago, last crash an hour ago, and
        // already rated. clear() wipes the previous case's key on commit, so each launch sees only
        // its own setting.
        for (SharedPreferences.Editor edit : List.of(prefs.edit().putLong("app_rate_lasttime_show", hourAgo),
                prefs.edit().clear().putLong("app_rate_last_crash", hourAgo), prefs.edit().clear().putBoolean("pref_rate_rated_new", true))) {
            edit.commit();
            Robolectric.buildActivity(MainActivity.class).setup();
            // Null means no dialog was created at all during these launches.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // Both times are a day and an hour old, past the one-day wait, so this launch must show
        // the prompt.
        prefs.edit().clear().putLong("app_rate_last_crash", hourAgo - 86400000).putLong("app_rate_lasttime_show", hourAgo - 86400000).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Opens the main screen with a link and returns the screen it opens in turn. */
    private Intent open(String link) throws Exception {
        // Launches the main screen as a deep link would, with an ACTION_VIEW intent for the link.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent[] next = new Intent[1];
        // Polls until the main screen starts its next activity; the following assert requires that
        // activity to be the reader.
        app.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(DetailActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void sharedLinkOpensItsPieceAndOtherLinksOpenThemselves() throws Exception {
        String article = app.server.getBaseUrl() + "articles/117.html";
        // With a known id and a tracking parameter, the reader gets the URL without its query plus
        // piece id 117, and the piece is fetched and stored.
        Intent detail = open(article + "?id=117&utm_source=piece");
        assertEquals(article, detail.getStringExtra(DetailActivity.EXTRA_URL));
        assertEquals(117, detail.getLongExtra(DetailActivity.EXTRA_PIECE_ID, 0));
        assertEquals("Priya Solvanek and Felix Ardenwold share a stage", PieceManager.getInstance(main).getPieceById(117).title);

        // A link that is not on the local server passes through unchanged and without a piece id.
        String unknown = "https://example.com/story.html";
        detail = open(unknown);
        assertEquals(unknown, detail.getStringExtra(DetailActivity.EXTRA_URL));
        assertFalse(detail.hasExtra(DetailActivity.EXTRA_PIECE_ID));

        // An id the server does not know leaves the link untouched, query included.
        String missing = app.server.getBaseUrl() + "articles/999.html?id=999";
        assertEquals(missing, open(missing).getStringExtra(DetailActivity.EXTRA_URL));
        // With the server stopped, even the known id 117 leaves the link untouched, where earlier
        // the query was dropped.
        app.server.stop();
        assertEquals(article + "?id=117", open(article + "?id=117").getStringExtra(DetailActivity.EXTRA_URL));
    }
}
