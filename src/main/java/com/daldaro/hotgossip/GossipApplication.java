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

import h2.e_2;
import h2.k_2;
import h2.o_2;
import h2.s_2;

import i2.a0_2;
import i2.c0_2;
import i2.e0_2;
import i2.m_2;
import i2.u_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import je.r_2;
import je.v_2;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;

import p1.p_2;

import r2.d_2;

import rating.AppRatePreferences;

import tracking.AnalyticsTracker;

import uh.w_2;

import app.clicklisteners.BaseAdActivity;

import useranalytics.UserAnalytics;

/**
 * Application singleton that wires crash recording, image loading, notification scheduling and
 * app-open ads.
 */
public class GossipApplication extends i1.b_2 implements LifecycleObserver {
    public static GossipApplication instance;

    public static final class NetworkAvailableEvent {}

    /**
     * Stores the crash time under "app_rate_last_crash", then passes the crash to the previous
     * handler so normal crash handling still runs.
     */
    public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public CrashReportingHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            this.defaultHandler = defaultHandler;
        }

        @Override
        public final void uncaughtException(Thread th, Throwable ex) {
            long crashTimestamp = System.currentTimeMillis();
            AppRatePreferences.getInstance(GossipApplication.this.getApplicationContext()).preferences.edit()
                    .putLong("app_rate_last_crash", crashTimestamp).apply();

            this.defaultHandler.uncaughtException(th, ex);
        }
    }

    public NotificationCenter notificationCenter;
    public boolean inForeground = false;
    public BaseAdActivity pendingPayload;

    public static boolean trimMemoryEnabled = true;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        NotificationCenter notificationCenter = this.notificationCenter;
        if (notificationCenter.notificationsEnabled()) {
            Context context = notificationCenter.context;
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            boolean noPending = notificationCenter.getPendingPieces().isEmpty();
            AnalyticsTracker analytics = notificationCenter.analytics;
            if (noPending) {
                // AppConfig.notificationDelay is in seconds: 3600 gives 3,600,000 ms. Zero or
                // negative falls back to 86,400,000 ms, which is 24 hours.
                long configuredDelay = AppConfig.notificationDelay * 1000L;
                long defaultDelay = configuredDelay <= 0L ? 86400000L : configuredDelay;
                // A saved last delay, when present, wins over both values above.
                long delay = notificationCenter.preferences.getLong("pref_notification_last_notification_delay", defaultDelay);
                ComponentName serviceName = new ComponentName(context, NotificationService.class);
                // Job id 10110 is the same id the other branch cancels, so each path removes the
                // other's one-shot job.
                JobInfo.Builder jobBuilder = new JobInfo.Builder(10110, serviceName);
                jobBuilder.setMinimumLatency(delay);
                jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

                // Cancel the periodic notification work before scheduling the one-shot job
                a0_2 workManager = a0_2.e(context);
                d_2 cancelByTag = new d_2(workManager, "tag_entity_notification", true);
                ((t2.b_2) workManager.d).a(cancelByTag);

                // Cancels every pending job of this app, not only 10110, before scheduling.
                for (JobInfo info : jobScheduler.getAllPendingJobs()) {
                    jobScheduler.cancel(info.getId());
                }
                jobScheduler.schedule(jobBuilder.build());

                Bundle bundle = analytics.createBundle(false);
                analytics.logger.logEvent(bundle, "notification_scheduled");
            } else {
                // Pieces are pending, so the one-shot job is dropped and periodic work is used
                // instead.
                jobScheduler.cancel(10110);

                LinkedHashSet triggers = new LinkedHashSet<>();
                k_2 networkType = k_2.NOT_ROAMING;
                // Content URI triggers need API 24, so older devices use the fallback set.
                Set contentUriTriggers = Build.VERSION.SDK_INT >= 24 ? r_2.I0(triggers) : v_2.z;
                h2.c_2 constraints = new h2.c_2(networkType, false, false, false, false, -1L, -1L, contentUriTriggers);

                // Build notifications every 3 hours with a 2 hour flex window
                TimeUnit unit = TimeUnit.HOURS;
                s_2.a_2 requestBuilder = new o_2.a_2(BuildNotificationJob.class, 3L, unit, 2L, unit);
                requestBuilder.c.j = constraints;
                // This is the tag the other branch cancels by, so the two schedules never both
                // stay active.
                requestBuilder.d.add("tag_entity_notification");
                o_2 request = (o_2) requestBuilder.a();

                a0_2 workManager = a0_2.e(context);
                h2.d_2 policy = h2.d_2.KEEP;
                if (policy == h2.d_2.UPDATE) {
                    m_2 operation = new m_2();
                    e0_2 enqueueTask = new e0_2(request, workManager, operation);
                    ((t2.b_2) workManager.d).a.execute(new c0_2(workManager, operation, enqueueTask, request));
                } else {
                    // With KEEP, work already queued under this name stays, so backgrounding again
                    // does not restart its period.
                    new u_2(workManager, "tag_entity_notification", e_2.KEEP, Collections.singletonList(request)).c0();
                }

                Bundle bundle = analytics.createBundle(false);
                analytics.logger.logEvent(bundle, "notification_scheduled");
            }
        }

        // Created here if missing, because the upload below is queued with UserAnalytics.context.
        if(UserAnalytics.instance == null) {
            UserAnalytics.instance = new UserAnalytics(this);
        }

        // Runs on every backgrounding, even with notifications disabled.
        SendAnalyticsEventsJob.enqueueSendJob(UserAnalytics.context);

        this.inForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        this.inForeground = true;

        AdsManager manager = AdsManager.getInstance(this);
        BaseAdActivity payload = pendingPayload;

        // Ads are considered only when a payload activity was recorded.
        if(payload != null) {
            LinkedList<String> adIds = new LinkedList<>();
            // List order is priority: the high-value unit is tried first, and the first fresh ad
            // is shown.
            adIds.add(AppConfig.highValueAppopen);
            adIds.add(AppConfig.lowValueAppopen);

            boolean showAd = manager.canShowAds() && AppConfig.appOpenUse;

            AnalyticsTracker analytics = manager.analytics;

            // Below appOpenStartLifetime opens, not even the evaluation event is logged.
            if(analytics.getAppOpenCount() >= AppConfig.appOpenStartLifetime) {
                Bundle payloadPresent = analytics.createBundle(false);
                payloadPresent.putString("source", "open");
                payloadPresent.putBoolean("show", showAd);

                AnalyticsTracker.addCommonParams(payloadPresent);
                analytics.logger.logEvent(payloadPresent, "app_open_evaluated");

                if(showAd) {
                    boolean useAreParameter = AppConfig.androidAppOpenNewStrat;
                    HashMap<String, Long> lastDisplayedMap = manager.appOpenLoadTimes;
                    HashMap<String, y5.a_2> displayAdMap = manager.appOpenAds;

                    if (!useAreParameter) {
                        for (String adUnit : adIds) {
                            if(displayAdMap.containsKey(adUnit) && lastDisplayedMap.get(adUnit) != null) {
                                Long lastDisplayed = lastDisplayedMap.get(adUnit);

                                // App open ads are usable for 4 hours
                                if (lastDisplayed + 14400000L > System.currentTimeMillis()) {
                                    displayAdMap.get(adUnit).d(payload);
                                    break;
                                }
                            }
                        }
                    } else {
                        // The new strategy replaces the default list. It alternates app-open and
                        // interstitial units, high value first.
                        adIds.clear();

                        // "a-" marks app open ads, "i-" marks interstitials
                        adIds.add("a-" + AppConfig.highValueAppopen);
                        adIds.add("i-" + AppConfig.highValueInterstitial);
                        adIds.add("a-" + AppConfig.lowValueAppopen);
                        adIds.add("i-" + AppConfig.lowValueInterstitial);

                        for (String adUnit : adIds) {
                            // The prefix is always two characters; the rest is the ad unit id used
                            // as map key.
                            String adPrefix = adUnit.substring(0, 2);
                            adUnit = adUnit.substring(2);

                            if ("a-".equals(adPrefix)) {
                                Long lastDisplayed = lastDisplayedMap.get(adUnit);

                                if (displayAdMap.containsKey(adUnit) && lastDisplayed != null) {
                                    if (lastDisplayed + 14400000L > System.currentTimeMillis()) {
                                        displayAdMap.get(adUnit).d(payload);
                                        break;
                                    }
                                }
                            } else {
                                Long lastDisplayed = manager.interstitialLoadTimes.get(adUnit);
                                HashMap<String, g6.a_2> displayInterstitialMap = manager.interstitialAds;

                                // Interstitials are usable for 1 hour
                                if (displayInterstitialMap.containsKey(adUnit) && lastDisplayed != null) {
                                    // Interstitial loaded at time t is used only while now < t +
                                    // 3,600,000 ms.
                                    if (lastDisplayed + 3600000L > System.currentTimeMillis()) {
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
        // Set before super.onCreate so anything running from it can reach the instance.
        GossipApplication.instance = this;

        super.onCreate();

        // Wraps the current default handler rather than replacing it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportingHandler(Thread.getDefaultUncaughtExceptionHandler()));

        // Registers for process start and stop, which reach onAppForegrounded and
        // onAppBackgrounded through the lifecycle adapter.
        ProcessLifecycleOwner.H.E.a(this);

        // Install a Picasso singleton that uses a custom downloader.
        w_2 okHttpClient = new w_2();

        com.squareup.picasso.u_2 downloader =
                new com.squareup.picasso.u_2(okHttpClient);

        Picasso.Builder picassoBuilder = new Picasso.Builder(getApplicationContext());
        if (picassoBuilder.b != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        picassoBuilder.b = downloader;
        Picasso picasso = picassoBuilder.a();
        // Throws if a Picasso singleton already exists, so this must run before anything creates
        // the default instance.
        synchronized (Picasso.class) {
            if (Picasso.n != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }
            Picasso.n = picasso;
        }

        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).cancelAll();

        notificationCenter = NotificationCenter.getInstance(this);
        NotificationCenter.NotificationCancelReceiver cancelReceiver = new NotificationCenter.NotificationCancelReceiver();
        registerReceiver(cancelReceiver, new IntentFilter("com.daldaro.hotgossip.NOTIFICATION_DELETE"));

        new Thread(new androidx.activity.l_2(5, this)).start();

        new Thread(new p_2(3, this)).start();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level frees ad-block engine memory, and only when enabled and
        // an engine exists.
        if(level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && trimMemoryEnabled) {
            if (AdblockHelper.get().isInit() && AdblockHelper.get().getProvider().getEngine() != null) {
                AdblockHelper.get().getProvider().getEngine().onLowMemory();
            }
        }
    }
}
