/*
 * Runs the notification jobs against a WorkManager built to execute tasks on the calling thread,
 * then inspects the notifications recorded by Robolectric's shadow manager. The tests check four
 * things: the news notification shows the latest piece and opens it in DetailActivity, and
 * dismissing it stores a two-day delay. Its disable action turns notifications off and removes it.
 * The daily summary notification is posted only when the cached summary is older. setUp must run
 * before each test, because every job run goes through the delegate it installs.
 */
package com.daldaro.hotgossip.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.daldaro.hotgossip.api.job.BuildDailySummaryNotificationJob;
import com.daldaro.hotgossip.api.job.BuildNotificationJob;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import com.daldaro.hotgossip.AppRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Executor;

import analytics.AnalyticsTracker;
import analyticsstore.AnalyticsEventStore;
import api.ApiClient;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.entity.SummaryCache;
import database.DatabaseHelper;
import newsserver.NewsServer;
import useranalytics.UserAnalytics;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public final AppRule app = new AppRule();
    /**
     * Set in setUp and read by every test.
     */
    private Application context;
    private NotificationManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A direct executor runs each task on the calling thread instead of a background pool.
        Executor sync = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(sync).setTaskExecutor(sync)
                .setDefaultProcessName(context.getPackageName()).build();
        // setDelegate replaces the instance that WorkManager.getInstance returns, so the jobs
        // enqueued in run() use this synchronous configuration.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(sync), true));
    }

    private void run(Class<? extends ListenableWorker> job) throws Exception {
        // Blocks on the enqueue operation, then drains the main looper so that tasks posted there
        // have run before the caller inspects notifications.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(job)).getResult().get();
        ShadowLooper.idleMainLooper();
    }

    /** Runs BuildNotificationJob and returns the news notification it posted (the one with a title). */
    private Notification notifyNews() throws Exception {
        run(BuildNotificationJob.class);
        // Several notifications may be posted, so the news one is picked as the first that has a
        // title extra.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.extras.getCharSequence(Notification.EXTRA_TITLE) != null) {
                return n;
            }
        }
        // Fails the calling test when the job posted no notification with a title.
        throw new AssertionError("no news notification");
    }

    @Test
    public void jobNotifiesTheLatestPieceAndOpensIt() throws Exception {
        // The expected piece is the first one the API returns for a news request with all three
        // arguments null.
        Piece latest = ApiClient.getService().getNews(null, null, null).execute().body().news.get(0);
        Notification n = notifyNews();
        assertEquals(latest.title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content intent can hold a back stack, and its last intent is the one that opens the
        // piece; the intents are compared through toUri(0) because Intent does not override
        // equals.
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(DetailActivity.createIntent(context, latest.link, true, null).toUri(0),
                stack[stack.length - 1].toUri(0));
    }

    @Test
    public void dismissingCallsTheDeleteReceiver() throws Exception {
        // send() fires the delete intent as a dismissal would, and the looper is then drained so
        // the receiver has run.
        notifyNews().deleteIntent.send();
        ShadowLooper.idleMainLooper();
        // Two days in milliseconds: 2 × 86400000 = 172800000.
        assertEquals(2 * 86400000L, NotificationCenter.getInstance(context).preferences
                .getLong("pref_notification_last_notification_delay", 0));
    }

    @Test
    public void disableActionTurnsNotificationsOff() throws Exception {
        // The first action's saved intent is the disable broadcast, and its id extra names the
        // notification it acts on, with 0 when the extra is absent.
        Intent disable = shadowOf(notifyNews().actions[0].actionIntent).getSavedIntent();
        assertNotNull(shadowOf(manager).getNotification(disable.getIntExtra("extra.notification.id", 0)));
        // The receiver is called directly with that intent rather than through a broadcast.
        new NotificationCenter.NotificationDisableReceiver().onReceive(context, disable);
        assertFalse(NotificationCenter.getInstance(context).isEnabled());
        assertNull(shadowOf(manager).getNotification(disable.getIntExtra("extra.notification.id", 0)));
        // job 10110, scheduled before, ends at once
        assertFalse(Robolectric.setupService(NotificationService.class).onStartJob(null));
    }

    @Test
    public void dailySummaryIsNotifiedOnlyWhenNewer() throws Exception {
        // Seeds the cache with a stored summary of id 0, so the summary the job gets counts as
        // newer and the first run notifies.
        SummaryCache.getInstance(context).prefs.edit().putString("pref_last_stored_summary", "{\"id\":0}").commit();
        run(BuildDailySummaryNotificationJob.class);
        assertNotNull(shadowOf(manager).getNotification(10100));
        // Cancelled before the second run, so any notification seen afterwards could only come
        // from that run.
        manager.cancel(10100);
        run(BuildDailySummaryNotificationJob.class);
        // No notification after the second run, because the same summary is not treated as newer a
        // second time.
        assertNull(shadowOf(manager).getNotification(10100));
    }
}
