package com.daldaro.hotgossip.notification;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.work.OneTimeWorkRequest;

import com.daldaro.hotgossip.api.job.BuildNotificationJob;
import com.daldaro.hotgossip.api.job.GossipWorker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Job 10110, scheduled when the app goes to the background: queues BuildNotificationJob, which
 * runs off the main thread, and finishes when the job reports it is done, or at once with
 * notifications turned off.
 */
public class NotificationService extends JobService {
    public JobParameters params;

    @Override
    public boolean onStartJob(JobParameters params) {
        // turned off since the job was scheduled: BuildNotificationJob would end without a word
        if (!NotificationCenter.getInstance(this).isEnabled()) {
            return false;
        }
        // Kept so onNotificationDone can finish this same job.
        this.params = params;
        // Registered before the work is queued, so a done event posted as soon as the worker ends
        // still reaches this service.
        EventBus.getDefault().register(this);
        GossipWorker.enqueueUnique(this, OneTimeWorkRequest.from(BuildNotificationJob.class), BuildNotificationJob.class);
        // True: the job stays running until jobFinished is called.
        return true;
    }

    @Subscribe
    public void onNotificationDone(BuildNotificationJob.NotificationDoneEvent event) {
        EventBus.getDefault().unregister(this);
        // False: a finished job is not rescheduled.
        jobFinished(params, false);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        EventBus.getDefault().unregister(this);
        // False: a job the system stopped is not retried.
        return false;
    }
}
