/*
 * Sets up the process at start and reacts when the whole app moves between foreground and
 * background. onCreate installs a crash handler, registers this object with the process lifecycle,
 * builds the image loader and API client, clears scheduled jobs, and starts ads, network watching
 * and ad blocking on two background threads. On stop, it schedules notification building, either
 * as one delayed job when no pieces are pending or as periodic work otherwise, and queues the
 * analytics upload. On start, it may show a cached app-open or interstitial ad over
 * pendingPayload.
 */
package com.daldaro.hotgossip;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdsManager;

import com.evraro.news_user_analytics.api.job.SendAnalyticsEventsJob;
import com.daldaro.hotgossip.api.job.BuildNotificationJob;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.notification.NotificationService;
import com.squareup.picasso.Picasso;

import app.settings.AppConfig;

import androidx.multidex.MultiDexApplication;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import api.ApiClient;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;

import rating.RateHelper;

import analytics.AnalyticsTracker;

import okhttp3.OkHttpClient;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.OkHttp3Downloader;

import app.clicklisteners.BaseAdActivity;

import useranalytics.UserAnalytics;

public class GossipApplication extends MultiDexApplication implements LifecycleObserver {
    /**
     * Static reference to the running application object, assigned first thing in onCreate.
     */
    public static GossipApplication instance;

    /**
     * Empty marker posted on the default EventBus by NetworkAvailableCallback each time a network
     * with internet capability becomes available; subscribers react to its type alone.
     */
    public static final class NetworkAvailableEvent {}

    /**
     * Records the crash time for the rating helper, then passes the crash on to the handler that
     * was installed before it, so normal crash handling still happens.
     */
    public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public CrashReportingHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            this.defaultHandler = defaultHandler;
        }

        @Override
        public final void uncaughtException(Thread th, Throwable ex) {
            long crashTimestamp = System.currentTimeMillis();
            // commit writes synchronously rather than queuing like apply, so the timestamp reaches
            // storage before the delegate handler runs and the process usually ends.
            RateHelper.getInstance(GossipApplication.this.getApplicationContext()).prefs.edit()
                    .putLong("app_rate_last_crash", crashTimestamp).commit();

            this.defaultHandler.uncaughtException(th, ex);
        }
    }

    /**
     * Assigned in onCreate; onAppBackgrounded reads it without a null check.
     */
    public NotificationCenter notificationCenter;
    /**
     * True between the process ON_START and ON_STOP events; set at the start of onAppForegrounded
     * and at the end of onAppBackgrounded.
     */
    public boolean inForeground = false;
    /**
     * Activity an ad is shown over on foregrounding; while it is null, onAppForegrounded neither
     * shows an ad nor logs anything.
     */
    public BaseAdActivity pendingPayload;

    /**
     * When false, onTrimMemory does not pass critical memory pressure on to the ad-block engine.
     */
    public static boolean trimMemoryEnabled = true;

    /**
     * Runs on the process ON_STOP event, via the lifecycle adapter. Notification scheduling
     * happens only while notifications are enabled; the analytics upload and the foreground flag
     * are handled every time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        NotificationCenter notificationCenter = this.notificationCenter;
        if (notificationCenter.isEnabled()) {
            Context context = notificationCenter.context;
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            boolean noPending = notificationCenter.getPendingPieces().isEmpty();
            AnalyticsTracker analytics = notificationCenter.analytics;
            if (noPending) {
                // notificationDelay is in seconds, and a value of 0 or less falls back to 24
                // hours. Example: 3600 gives 3,600,000 ms and 0 gives 86,400,000 ms. A delay
                // stored under the last-notification-delay preference wins over both.
                long configuredDelay = AppConfig.notificationDelay * 1000L;
                long defaultDelay = configuredDelay <= 0L ? 86400000L : configuredDelay;
                long delay = notificationCenter.preferences.getLong("pref_notification_last_notification_delay", defaultDelay);
                ComponentName serviceName = new ComponentName(context, NotificationService.class);
                JobInfo.Builder jobBuilder = new JobInfo.Builder(10110, serviceName);
                jobBuilder.setMinimumLatency(delay);
                jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                // Cancel the periodic notification work before scheduling the one-shot job
                WorkManager.getInstance(context).cancelUniqueWork("tag_entity_notification");

                // Cancels every pending job this app has with the JobScheduler, not only
                // notification jobs, so the job built above is the only one left once it is
                // scheduled.
                for (JobInfo info : jobScheduler.getAllPendingJobs()) {
                    jobScheduler.cancel(info.getId());
                }
                jobScheduler.schedule(jobBuilder.build());

                Bundle bundle = analytics.createBundle(false);
                analytics.logger.logEvent(bundle, "notification_scheduled");
            } else {
                // With pieces pending, the one-shot job from the other branch is dropped and
                // periodic work takes over.
                jobScheduler.cancel(10110);

                // NOT_ROAMING makes the work wait for a network that is not roaming.
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_ROAMING).build();

                // Build notifications every 3 hours with a 2 hour flex window
                TimeUnit unit = TimeUnit.HOURS;
                PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(BuildNotificationJob.class, 3L, unit, 2L, unit);
                requestBuilder.setConstraints(constraints);
                requestBuilder.addTag("tag_entity_notification");
                PeriodicWorkRequest request = requestBuilder.build();

                // KEEP leaves an already enqueued periodic request under this name untouched, so
                // repeated backgrounding does not restart its 3-hour period.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("tag_entity_notification",
                        ExistingPeriodicWorkPolicy.KEEP, request);

                Bundle bundle = analytics.createBundle(false);
                analytics.logger.logEvent(bundle, "notification_scheduled");
            }
        }

        // Creates the user analytics singleton lazily before the send job is enqueued with its
        // static context.
        if(UserAnalytics.instance == null) {
            UserAnalytics.instance = new UserAnalytics(this);
        }

        SendAnalyticsEventsJob.enqueueSendJob(UserAnalytics.context);

        this.inForeground = false;
    }

    /**
     * Runs on the process ON_START event. Ads are considered only when pendingPayload is set and
     * the lifetime app-open count has reached AppConfig.appOpenStartLifetime; the evaluation event
     * is logged even when showAd is false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        this.inForeground = true;

        AdsManager manager = AdsManager.getInstance(this);
        BaseAdActivity payload = pendingPayload;

        if(payload != null) {
            LinkedList<String> adIds = new LinkedList<>();
            adIds.add(AppConfig.highValueAppopen);
            adIds.add(AppConfig.lowValueAppopen);

            // Both the ads manager and the remote app-open switch must allow ads.
            boolean showAd = manager.canShowAds() && AppConfig.appOpenUse;

            AnalyticsTracker analytics = manager.analytics;

            if(analytics.getAppOpenCount() >= AppConfig.appOpenStartLifetime) {
                Bundle payloadPresent = analytics.createBundle(false);
                payloadPresent.putString("source", "open");
                payloadPresent.putBoolean("show", showAd);

                AnalyticsTracker.addCommonParams(payloadPresent);
                analytics.logger.logEvent(payloadPresent, "app_open_evaluated");

                if(showAd) {
                    boolean useNewStrategy = AppConfig.androidAppOpenNewStrat;
                    HashMap<String, Long> lastDisplayedMap = manager.appOpenLoadTimes;
                    HashMap<String, AppOpenAd> displayAdMap = manager.appOpenAds;

                    // Old strategy: tries the high-value app-open unit, then the low-value one,
                    // and shows the first whose cached ad was loaded under 4 hours ago. Example:
                    // high loaded 5 hours ago is skipped, low loaded 1 hour ago is shown.
                    if (!useNewStrategy) {
                        for (String adUnit : adIds) {
                            if(displayAdMap.containsKey(adUnit) && lastDisplayedMap.get(adUnit) != null) {
                                Long lastDisplayed = lastDisplayedMap.get(adUnit);

                                // App open ads are usable for 4 hours
                                if (lastDisplayed + 14400000L > System.currentTimeMillis()) {
                                    displayAdMap.get(adUnit).show(payload);
                                    break;
                                }
                            }
                        }
                    } else {
                        // New strategy: alternates ad types by value, high app-open, high
                        // interstitial, low app-open, low interstitial, and shows the first cached
                        // ad that is still fresh.
                        adIds.clear();

                        // "a-" marks app open ads, "i-" marks interstitials
                        adIds.add("a-" + AppConfig.highValueAppopen);
                        adIds.add("i-" + AppConfig.highValueInterstitial);
                        adIds.add("a-" + AppConfig.lowValueAppopen);
                        adIds.add("i-" + AppConfig.lowValueInterstitial);

                        for (String adUnit : adIds) {
                            // The two-character prefix picks the ad type and the rest is the bare
                            // unit id used as the map key. Example: "i-" plus the high
                            // interstitial id looks up interstitialLoadTimes with just the id.
                            String adPrefix = adUnit.substring(0, 2);
                            adUnit = adUnit.substring(2);

                            if ("a-".equals(adPrefix)) {
                                Long lastDisplayed = lastDisplayedMap.get(adUnit);

                                if (displayAdMap.containsKey(adUnit) && lastDisplayed != null) {
                                    if (lastDisplayed + 14400000L > System.currentTimeMillis()) {
                                        displayAdMap.get(adUnit).show(payload);
                                        break;
                                    }
                                }
                            } else {
                                Long lastDisplayed = manager.interstitialLoadTimes.get(adUnit);
                                HashMap<String, InterstitialAd> displayInterstitialMap = manager.interstitialAds;

                                // Interstitials are usable for 1 hour
                                if (displayInterstitialMap.containsKey(adUnit) && lastDisplayed != null) {
                                    if (lastDisplayed + 3600000L > System.currentTimeMillis()) {
                                        // Interstitials go through the manager's showInterstitial
                                        // with the payload activity, while app-open ads call show
                                        // directly.
                                        manager.showInterstitial(payload, displayInterstitialMap.get(adUnit));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        // Set before super.onCreate so the static instance exists for anything touched during
        // startup.
        GossipApplication.instance = this;

        super.onCreate();

        // Wraps whatever default handler is already set, so the crash timestamp is recorded and
        // that handler still runs.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(Thread.getDefaultUncaughtExceptionHandler()));

        // Registers this object so onAppForegrounded and onAppBackgrounded receive the START and
        // STOP events of the whole process, not of a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Install a Picasso singleton that uses a custom downloader. Throws if a Picasso singleton
        // already exists, so this must run before anything creates the default instance.
        Picasso.setSingletonInstance(new Picasso.Builder(getApplicationContext())
                .downloader(new OkHttp3Downloader(new OkHttpClient())).build());

        ApiClient.init(this);

        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).cancelAll();

        // Created after every JobScheduler job of this app was cancelled just above, so jobs left
        // from an earlier run are gone; onAppBackgrounded schedules fresh ones through this
        // center.
        notificationCenter = NotificationCenter.getInstance(this);
        NotificationCenter.NotificationCancelReceiver cancelReceiver = new NotificationCenter.NotificationCancelReceiver();
        // Listens for the app's own notification-delete action; RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering it.
        registerReceiver(cancelReceiver, new IntentFilter("com.daldaro.hotgossip.NOTIFICATION_DELETE"), Context.RECEIVER_NOT_EXPORTED);

        // Ad setup with network registration and ad-block setup each run on their own thread, so
        // neither blocks onCreate and they may finish in either order.
        new Thread(this::startServices).start();

        new Thread(this::startAdblock).start();
    }

    /** The ad service, and the connectivity callback that tells the app when the network is back. */
    public final void startServices() {
        // The returned instance is discarded; the call only makes sure the ads singleton is
        // created off the main thread.
        AdsManager.getInstance(this);
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerNetworkCallback(
                new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), new NetworkAvailableCallback());
    }

    /** The ad-block engine the article reader's web view uses. */
    public final void startAdblock() {
        AdblockHelper.get().init(this);
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level counts, and only when the engine is initialized and
        // non-null; every other level just goes to the superclass.
        if(level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && trimMemoryEnabled) {
            if (AdblockHelper.get().isInit() && AdblockHelper.get().getProvider().getEngine() != null) {
                AdblockHelper.get().getProvider().getEngine().onLowMemory();
            }
        }
    }
}
