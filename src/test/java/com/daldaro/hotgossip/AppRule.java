package com.daldaro.hotgossip;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.daldaro.hotgossip.notification.NotificationCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import analytics.AnalyticsTracker;
import analyticsstore.AnalyticsEventStore;
import api.ApiClient;
import app.entity.EntityManager;
import app.entity.PieceManager;
import app.entity.SearchSuggestionCache;
import app.entity.SummaryCache;
import app.settings.AppPreferences;
import billing.BillingManager;
import database.DatabaseHelper;
import newsserver.NewsServer;
import store.StoreClient;
import ads.AdsManager;
import app.rating.RatingState;
import com.daldaro.hotgossip.ui.fragment.PromptState;
import com.daldaro.hotgossip.ui.fragment.SearchHistory;
import com.squareup.picasso.Picasso;
import rating.RateHelper;
import com.daldaro.hotgossip.social.ShareManager;
import useranalytics.UserAnalytics;

/**
 * What the tests share: the app's singletons made anew for the test's application, WorkManager on
 * background threads, the news server on a free port of 127.0.0.1 with the base-URL setting
 * pointed at it, and every event posted on the bus.
 */
public final class AppRule extends ExternalResource {
    public Context context;
    public NewsServer server;
    public WorkManagerImpl workManager;
    /**
     * Volatile because the test thread sets it while the main thread and await's check read it.
     */
    public volatile boolean retryAtOnce = true;
    /**
     * Synchronized because bus events may be posted from background threads.
     */
    public final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected void before() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Singletons made before this point are dropped, so they are made anew for this
        // application.
        resetSingletons();

        Configuration config = new Configuration.Builder().build();
        TaskExecutor tasks = new WorkManagerTaskExecutor(config.getTaskExecutor());
        WorkDatabase database = WorkDatabase.create(context, tasks.getSerialTaskExecutor(), true);
        // Only AtOnceScheduler is given, so no real scheduler delays or drops work.
        List<Scheduler> schedulers = List.of(new AtOnceScheduler());
        workManager = new WorkManagerImpl(context, config, tasks, database, schedulers,
                new Processor(context, config, tasks, database, schedulers));
        // From here on, WorkManager's getInstance hands back this instance.
        WorkManagerImpl.setDelegate(workManager);

        // Port 0: the server takes a free port, which getBaseUrl reports back.
        server = new NewsServer(0, "stubs/newsserver/news.json");
        server.start();
        pointAt(server.getBaseUrl());
        // Registered last, so only events posted during the test are recorded.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        // Unregistered first, so nothing posted during teardown lands in events.
        EventBus.getDefault().unregister(this);
        server.stop();
        // the process lifecycle outlives the test's application, which observes it
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) context);
        try {
            resetSingletons();
            // the application installs the image loader once per process; Robolectric keeps
            // statics from one test to the next, so the next application's start finds it unset
            setStatic(Picasso.class, "singleton", null);
            // The next test gets a fresh bus, free of subscribers left by this test's application.
            setStatic(EventBus.class, "defaultInstance", null);
            WorkManagerImpl.setDelegate(null);
        } catch (Exception e) {
            // after cannot throw checked exceptions, so reflection failures are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** The app's singletons, made anew for the test's application. */
    private static void resetSingletons() throws Exception {
        // Closed before the field is cleared, so the old database is not left open.
        if (DatabaseHelper.instance != null) {
            DatabaseHelper.instance.close();
        }
        for (Class<?> c : new Class<?>[]{DatabaseHelper.class, PieceManager.class, EntityManager.class, SummaryCache.class,
                SearchSuggestionCache.class, UserAnalytics.class, AnalyticsEventStore.class, AnalyticsTracker.class,
                NotificationCenter.class, AppPreferences.class, BillingManager.class, AdsManager.class, RateHelper.class,
                RatingState.class, PromptState.class, SearchHistory.class, ShareManager.class}) {
            setStatic(c, "instance", null);
        }
        ((Set<?>) getStatic(StoreClient.class, "purchased")).clear();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    public <T> List<T> events(Class<T> type) {
        // Streaming a synchronized list needs its lock held; the result is a copy in post order.
        synchronized (events) {
            return events.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
        }
    }

    /** The app's server setting, as the user or the application sets it. */
    public void pointAt(String baseUrl) throws Exception {
        // commit writes before returning, so the value is stored before ApiClient.init runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_api_base_url", baseUrl).commit();
        ApiClient.init(context);
    }

    /** Runs the main looper until done holds (background work posts to it), for at most 30 s. */
    public void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        // done is checked before each idle; the 5 ms sleep gives background threads room to post.
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /**
     * Stands in for WorkManager's schedulers: starts each work WorkManager hands it at once, and a
     * retry too (without its backoff wait) while retryAtOnce. It starts them on the main thread,
     * where WorkManager lets go of the run before.
     */
    private final class AtOnceScheduler implements Scheduler {
        @Override
        public void schedule(WorkSpec... workSpecs) {
            for (WorkSpec spec : workSpecs) {
                // With retryAtOnce off, a retry is left ENQUEUED, and runWork counts that as done.
                if (spec.runAttemptCount > 0 && !retryAtOnce) {
                    continue;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (spec.runAttemptCount > 0) {
                        // A last-enqueued time of zero puts the retry's backoff in the past.
                        workManager.getWorkDatabase().workSpecDao().setLastEnqueuedTime(spec.id, 0);
                    }
                    workManager.startWork(new StartStopToken(WorkSpecKt.generationalId(spec)));
                });
            }
        }

        @Override
        public void cancel(String workSpecId) {
        }

        @Override
        public boolean hasLimitedSchedulingSlots() {
            // No cap on how much work WorkManager hands over at once.
            return false;
        }
    }

    /** Waits for the unique work name to finish, or with retryAtOnce off, to wait for a retry. */
    public List<WorkInfo> runWork(String name) throws Exception {
        // A one-element list, so the lambda can hand the latest infos out.
        List<List<WorkInfo>> last = new ArrayList<>(List.of(List.of()));
        await(() -> {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get();
            last.set(0, infos);
            // Empty means the work is not enqueued yet, so it is not done; an unknown name times
            // out after 30 s.
            boolean done = !infos.isEmpty();
            for (WorkInfo info : infos) {
                boolean waitingForRetry = info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > 0;
                done &= info.getState().isFinished() || (waitingForRetry && !retryAtOnce);
            }
            return done;
        });
        return last.get(0);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        // setAccessible lets this reach private static fields.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object getStatic(Class<?> c, String name) throws Exception {
        return field(c, name).get(null);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }
}
