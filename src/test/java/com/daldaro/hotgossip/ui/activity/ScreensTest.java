/*
 * Robolectric tests that drive the app's secondary screens through their views and then check what
 * they stored, posted or started: the collected events on the AppRule, the singleton managers,
 * preferences, dialogs, toasts and started intents. Most tests open a screen with start, which
 * runs the full setup lifecycle and drains the main looper so work posted during creation has run.
 * The interests and tap helpers bring the entity picker to a usable state: entities listed, the
 * first-run method dialog answered, and cells laid out so they can be clicked. Several tests null
 * a manager's static instance before reading it again, so that the next getInstance call builds a
 * fresh manager and the check sees what was stored.
 */
package com.daldaro.hotgossip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.AppRule;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.FetchNewsJob;
import com.daldaro.hotgossip.api.response.UserNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.UserNewsFragment;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import analyticsstore.AnalyticsEventStore;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.events.CardStyleChangedEvent;
import app.settings.AppConfig;
import app.settings.AppPreferences;
import billing.BillingManager;
import store.StoreClient;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Builds the activity, runs Robolectric's setup (create, start, resume and make visible), then
     * idles the main looper before returning.
     */
    private <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Without draining the main looper here, runnables the activity posts during setup would
        // not have run yet when the test reads its views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The interests screen once FetchPopularEntitiesJob's entities are listed, with the first-run dialog answered. */
    private SelectEntitiesActivity interests(int method) throws Exception {
        SelectEntitiesActivity activity = start(SelectEntitiesActivity.class);
        // The dialog is answered only after entities are listed, so the cells that tap reaches
        // exist by then.
        app.await(() -> !activity.visibleEntities.isEmpty());
        // The method argument is the id of a view inside the latest alert dialog, either
        // R.id.method_manual or R.id.method_automatic in these tests.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(method).performClick();
        return activity;
    }

    /** Taps the entity cell at the position; returns its entity's id. */
    private static long tap(SelectEntitiesActivity activity, int position) {
        RecyclerView list = activity.binding.list;
        // The list is measured and laid out at a fixed 1080 by 1920 size so its children are
        // bound. findViewHolderForAdapterPosition only finds holders for laid-out children, so
        // without this the holder could be null, and a position past what fits on that screen
        // would give null as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        SelectEntitiesActivity.EntityAdapter.EntityViewHolder holder =
                (SelectEntitiesActivity.EntityAdapter.EntityViewHolder) list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        // The id is read from the entity bound to the clicked holder, so the caller learns which
        // entity the click toggled.
        return holder.entity.id;
    }

    @Test
    public void manuallyChosenInterestsAreStoredAndTheForYouFeedAsksForThem() throws Exception {
        // Choosing the manual method leaves the automatic switch off.
        SelectEntitiesActivity activity = interests(R.id.method_manual);
        assertFalse(activity.binding.switchView.isChecked());
        // Taps positions 0 then 1 and then reverses the list, so the expected order has the later
        // pick first. For picks a then b, the expected stored order is [b, a].
        List<Long> chosen = new ArrayList<>(List.of(tap(activity, 0), tap(activity, 1)));
        Collections.reverse(chosen);
        // Dropping the singleton makes getInstance build a new manager, so the interest ids are
        // read back from storage and not from the object the taps changed.
        EntityManager.instance = null;
        assertEquals(chosen, EntityManager.getInstance(app.context).getInterestIds(false));

        UserNewsFragment feed = forYou();
        // pull to refresh is on once there are interests, and their news load on their own
        assertTrue(feed.swipeRefreshLayout.isEnabled());
        // Only pieces with positive ids are news; the wait lasts until at least one real piece has
        // arrived from the server.
        app.await(() -> feed.pieces.stream().anyMatch(piece -> piece.id > 0));
        List<Piece> shown = new ArrayList<>();
        for (Piece piece : feed.pieces) {
            if (piece.id > 0) {
                shown.add(piece);
                // Each shown piece must share at least one entity id with the chosen interests.
                assertFalse(Collections.disjoint(chosen, piece.entities));
            }
        }
        // The first UserNewsResponse the rule collected must hold exactly the shown pieces, in the
        // same order.
        assertEquals(app.events(UserNewsResponse.class).get(0).news, shown);

        // the app opened again shows them at once, without the server
        app.server.stop();
        PieceManager.instance = null;
        assertEquals(shown, forYou().pieces.stream().filter(piece -> piece.id > 0).collect(Collectors.toList()));
    }

    /**
     * Opens the main screen on the For You tab. The fragment is looked up by the tag "f" plus the
     * tab index, which relies on the pager's adapter tagging each fragment with "f" followed by
     * its item id and using the position as that id.
     */
    private UserNewsFragment forYou() {
        MainActivity main = start(MainActivity.class);
        main.binding.pager.setCurrentItem(MainActivity.TAB_USER_NEWS);
        ShadowLooper.idleMainLooper();
        return (UserNewsFragment) main.getSupportFragmentManager().findFragmentByTag("f" + MainActivity.TAB_USER_NEWS);
    }

    @Test
    public void autoSelectDisablesPicking() throws Exception {
        // The automatic method turns the switch on and disables the search input.
        SelectEntitiesActivity activity = interests(R.id.method_automatic);
        assertTrue(activity.binding.switchView.isChecked());
        assertFalse(activity.binding.header.searchInput.isEnabled());
        // Snapshot the interests so the test can check that tapping a cell while selection is
        // automatic leaves them unchanged.
        List<Long> before = new ArrayList<>(activity.entityStore.getInterestIds(false));
        tap(activity, 0);
        assertEquals(before, activity.entityStore.getInterestIds(false));
        // Opening the screen a second time must not show the method dialog again; the shown-dialog
        // list covers the whole test, so a count of 1 means only the first opening showed it.
        start(SelectEntitiesActivity.class);
        assertEquals("the method dialog shows once", 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theNameFilterNarrowsTheListAndTheClearIconResetsIt() throws Exception {
        SelectEntitiesActivity activity = interests(R.id.method_manual);
        int all = activity.visibleEntities.size();
        // "Mari" must match some names but not all of them, so the fixture needs both kinds;
        // matching ignores case.
        activity.binding.header.searchInput.setText("Mari");
        assertTrue(!activity.visibleEntities.isEmpty() && activity.visibleEntities.size() < all);
        activity.visibleEntities.forEach(e -> assertTrue(e.name.toLowerCase().contains("mari")));
        // The clear icon is visible while there is filter text, and clicking it restores the full
        // list and hides the icon again.
        assertEquals(View.VISIBLE, activity.binding.header.icon.getVisibility());
        activity.binding.header.icon.performClick();
        assertEquals(all, activity.visibleEntities.size());
        assertEquals(View.GONE, activity.binding.header.icon.getVisibility());
    }

    @Test
    public void choosingACardStoresTheStyleAndPostsTheEvent() throws Exception {
        // Runs the news fetch job at once, so the piece manager already holds the newest piece
        // that both preview cards should show.
        FetchNewsJob.enqueueNews(app.context, null, null);
        app.runWork(FetchNewsJob.class.getName());
        Piece newest = PieceManager.getInstance(app.context).getLatestPieces().get(0);
        // The controller is kept so the main screen can be paused, stopped and resumed around each
        // card choice, as it would be while another screen covers it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LatestNewsListFragment latest = (LatestNewsListFragment) main.get().getSupportFragmentManager().findFragmentByTag("f0");
        // Picks the first (large) card on the first pass and the second (small) card on the second
        // pass.
        for (boolean large : new boolean[]{true, false}) {
            main.pause().stop();
            SelectCardActivity activity = start(SelectCardActivity.class);
            for (View card : new View[]{activity.firstCardView, activity.secondCardView}) {
                assertEquals(newest.title, ((TextView) card.findViewById(R.id.caption)).getText().toString());
            }
            (large ? activity.firstCardView : activity.secondCardView).performClick();
            assertEquals(large, AppPreferences.getInstance(app.context).isLargeCards());
            // CardStyleChangedEvent events accumulate across passes, giving 1 after the large pick
            // and 2 after the small one.
            assertEquals(large ? 1 : 2, app.events(CardStyleChangedEvent.class).size());
            assertTrue(activity.isFinishing());
            // back on the main screen, the feed's cards have the picked style
            main.restart().start().resume();
            ShadowLooper.idleMainLooper();
            View photo = latest.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo);
            assertEquals(large, photo.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Test
    public void premiumShowsTheStorePricesAndAPurchaseLeavesTheUserUnpaid() throws Exception {
        PremiumActivity activity = start(PremiumActivity.class);
        // Both price lines are built from the prices the store client reports for the yearly
        // subscription.
        assertEquals("$19.99 per year", activity.binding.priceText.getText().toString());
        assertEquals("That is $19.72 for 360 days", activity.binding.equivalentPriceText.getText().toString());

        // Tapping the first card starts a purchase and shows a dialog while it runs. Idling the
        // looper lets the result arrive; it reports failure, the user stays unsubscribed and the
        // screen stays open.
        activity.binding.firstCard.performClick();
        assertTrue(activity.dialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(app.events(BillingManager.PurchaseCompleteEvent.class).get(0).success);
        assertFalse(BillingManager.getInstance(app.context).isSubscribed());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSubscribedUserLeavesThePaidScreens() {
        // Once the yearly subscription counts as purchased, both paid screens finish as soon as
        // they start.
        StoreClient.setPurchasedForTest(AppConfig.getYearlySubscriptionId());
        assertTrue(start(PremiumActivity.class).isFinishing());
        assertTrue(start(BlockedAppActivity.class).isFinishing());
    }

    @Test
    public void blockedAppShowsThreePricesAndMatchesATypedAmount() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The support menu item starts BlockedAppActivity, which is then built from the intent the
        // main screen started.
        shadowOf(main).clickMenuItem(R.id.menu_support);
        BlockedAppActivity activity = Robolectric.buildActivity(BlockedAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The latest dialog is recorded so the test can check later that an amount equal to an
        // offered price opens no new dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("$1.99", activity.binding.firstOptionText.getText().toString());
        assertEquals("$4.99", activity.binding.secondOptionText.getText().toString());
        assertEquals("$9.99", activity.binding.thirdOptionText.getText().toString());
        // The submit control stays hidden until an amount is typed.
        assertEquals(View.GONE, activity.binding.submitText.getVisibility());

        // "4.99" equals the second offered price, so submitting goes straight to a purchase with
        // no confirmation, and one PurchaseCompleteEvent follows.
        activity.binding.amountInput.setText("4.99");
        assertEquals(View.VISIBLE, activity.binding.submitText.getVisibility());
        activity.binding.submitText.performClick();
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper();
        assertEquals(1, app.events(BillingManager.PurchaseCompleteEvent.class).size());

        // "5.5" matches no offered price. The confirmation message names the typed 5.5 together
        // with 4.99, and only its positive button leads to the second purchase.
        activity.binding.amountInput.setText("5.5");
        activity.binding.submitText.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.blocked_amount_confirm, 5.5f, 4.99f),
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, app.events(BillingManager.PurchaseCompleteEvent.class).size());
        assertFalse(BillingManager.getInstance(app.context).isSubscribed());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedbackNeedsAMessageAndAValidEmailThenIsLogged() throws Exception {
        FeedbackActivity activity = start(FeedbackActivity.class);
        // With a valid email but no message, the empty-message toast is shown, so the message is
        // checked first.
        activity.emailField.setText("a@b.com");
        activity.binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_message_empty), ShadowToast.getTextOfLatestToast());
        activity.messageField.setText("More celebrities, please");
        // A message with an invalid email gives the invalid-email toast and keeps the screen open.
        activity.emailField.setText("not an address");
        activity.binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_email_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.emailField.setText("fan@example.com");
        activity.binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A successful send is recorded as a rate_feedback_sent analytics event whose JSON params
        // carry the email and the feedback text.
        AnalyticsEvent sent = AnalyticsEventStore.instance.getEvents().stream()
                .filter(event -> event.name.equals("rate_feedback_sent")).findFirst().get();
        JSONObject params = new JSONObject(sent.params);
        assertEquals("fan@example.com", params.getString("email"));
        assertEquals("More celebrities, please", params.getString("feedback"));
    }

    @Test
    public void contactTitleStartsAnEmail() {
        ContactUsActivity activity = start(ContactUsActivity.class);
        // Tapping the title starts an ACTION_SENDTO intent whose data is a mailto URI.
        activity.binding.title.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@example.com", mail.getDataString());
    }

    @Test
    public void unblockingASourceRemovesItFromTheListAndTheStoredSet() {
        // Writes the blocked sources straight into the piece manager's preferences under its key,
        // and commit stores them before the screen reads them.
        PieceManager.getInstance(app.context).prefs.edit()
                .putStringSet("piece_prefs_blocked_sources", Set.of("Zeta News", "Alpha Daily", "Mid Times")).commit();
        BlockedSourcesActivity activity = start(BlockedSourcesActivity.class);
        // The screen lists the stored set sorted by name, whatever order the set is in.
        assertEquals(List.of("Alpha Daily", "Mid Times", "Zeta News"), activity.sources);

        ListView list = activity.listView;
        // Position 1 is "Mid Times" in the sorted list. Clicking its remove control updates the
        // list, the adapter count and the stored set, which is re-read through a rebuilt manager.
        list.getAdapter().getView(1, null, list).findViewById(R.id.source_remove).performClick();
        assertEquals(List.of("Alpha Daily", "Zeta News"), activity.sources);
        assertEquals(2, list.getAdapter().getCount());
        PieceManager.instance = null;
        assertEquals(Set.of("Alpha Daily", "Zeta News"), PieceManager.getInstance(app.context).getBlockedSources());
    }
}
