/*
 * Drives the main activity and the process lifecycle under Robolectric, with the AppRule supplying
 * the context and the WorkManager whose unique work is inspected. One test backgrounds the process
 * twice, once before and once after posting a news notification, to see which notification
 * schedule results. The others build MainActivity and check its tab labels and how a search extra
 * or a search intent becomes a sticky SearchQueryEvent before SearchActivity starts. They also
 * check that repeated config updates keep the banner count and that the privacy menu item shows a
 * dialog with the terms.
 */
package com.daldaro.hotgossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkInfo;

import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.activity.SearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import events.ConfigUpdatedEvent;
import events.SearchQueryEvent;

/** The application's start and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own rule, context
     * and work manager.
     */
    @Rule
    public final AppRule app = new AppRule();

    /** The process going to the background, as the lifecycle library reports it to the application. */
    private static void background() {
        // The cast lets the test push lifecycle events itself instead of waiting for activities to
        // stop.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // ON_START comes first because a registry already in CREATED would see no state change on
        // ON_STOP and notify no observer, and a second call to background() would register
        // nothing.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * Blocks on the future for every work request enqueued under the unique name; an empty list
     * means nothing was enqueued.
     */
    private List<WorkInfo> work(String name) throws Exception {
        return app.workManager.getWorkInfosForUniqueWork(name).get();
    }

    @Test
    public void backgroundingSchedulesNotificationsAndTheAnalyticsUpload() throws Exception {
        background();
        JobScheduler scheduler = (JobScheduler) app.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(10110));
        assertEquals(1, work("send_analytics_job").size());

        // with a news notification still shown, the periodic work replaces the one-shot job
        android.app.NotificationManager notifications = app.context.getSystemService(android.app.NotificationManager.class);
        // The notification is built from the first piece the API returns for a news request with
        // all three arguments null.
        notifications.notify(1, NotificationCenter.getInstance(app.context).buildNotification(
                api.ApiClient.getService().getNews(null, null, null).execute().body().news.get(0)));
        // The same start-then-stop sequence is replayed, now with the notification present, so the
        // application sees a second move to the background.
        background();
        assertEquals(null, scheduler.getPendingJob(10110));
        assertEquals(1, work("tag_entity_notification").size());
    }

    @Test
    public void mainScreenShowsTheFeedsInTabs() {
        // setup() takes the activity through create, start and resume, so the tab layout is
        // populated before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tabs = {"Latest", "For you", "Summary", "Gallery", "Read later"};
        assertEquals(tabs.length, activity.binding.tabs.getTabCount());
        // Labels are checked by position, so a reordering fails even when the count matches.
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], activity.binding.tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void searchExtraOpensTheSearchScreenOnTheQuery() {
        // The extra is on the launch intent, so it is present before setup() runs the activity's
        // lifecycle.
        Intent intent = new Intent(app.context, MainActivity.class).putExtra("main_extra_search", "Ambrose");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The query is read back as a sticky event, which stays available after posting even if no
        // subscriber existed at that moment.
        assertEquals("Ambrose", EventBus.getDefault().getStickyEvent(SearchQueryEvent.class).query);

        // a query submitted in the system search
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Velmora"));
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so this
        // check sees the second launch, not the first.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Velmora", EventBus.getDefault().getStickyEvent(SearchQueryEvent.class).query);
    }

    @Test
    public void aConfigUpdateReplacesTheBanners() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The count after setup is the baseline, and it must be positive for the later equality to
        // mean anything.
        int banners = activity.bannerViews.size();
        assertTrue(banners > 0);
        // Two updates in a row: if an update appended banners instead of replacing them, both the
        // list and the container would grow past the baseline.
        EventBus.getDefault().post(new ConfigUpdatedEvent());
        EventBus.getDefault().post(new ConfigUpdatedEvent());
        assertEquals(banners, activity.bannerViews.size());
        assertEquals(banners, activity.adContainer.getChildCount());
    }

    @Test
    public void privacyDialogOpensFromTheMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_privacy);
        // Runs the tasks the click queued on the main looper, so the dialog is showing before it
        // is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Containment rather than equality, so the message may hold more text around the terms
        // string.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains(activity.getString(R.string.privacy_terms)));
    }
}
