/*
 * Checks the job that uploads stored analytics events, under Robolectric with the server and
 * WorkManager of AppRule. Before each test, twelve events named event_0 to event_11, each with a
 * bundle holding n, are tracked under the device id device-1. One test lets the upload succeed,
 * checks that every stored row is flagged as sending, and reads back twelve events from the server
 * for that device. The other moves the client's base URL under missing/ and checks that the work
 * waits for a retry with every row left unflagged.
 */
package com.evraro.news_user_analytics.api.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.provider.Settings;

import androidx.work.WorkInfo;

import com.daldaro.hotgossip.AppRule;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import analyticsstore.AnalyticsEventStore;
import useranalytics.UserAnalytics;

@RunWith(RobolectricTestRunner.class)
public class SendAnalyticsEventsJobTest {
    @Rule
    public final AppRule app = new AppRule();

    @Before
    public void storeEvents() {
        // Sets the secure ANDROID_ID before tracking; device-1 is the id the first test asks the
        // server about.
        Settings.Secure.putString(app.context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        UserAnalytics analytics = new UserAnalytics(app.context);
        // The bundle's int n equals the event's index; the first test expects the bundle of
        // event_0 to arrive serialized as the JSON text {"n":0}.
        for (int i = 0; i < 12; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("n", i);
            analytics.track(bundle, "event_" + i);
        }
    }

    private List<AnalyticsEvent> rows() throws Exception {
        // Reads every stored event row straight from the store's DAO, apart from the job.
        return AnalyticsEventStore.instance.dao.queryForAll();
    }

    @Test
    public void uploadedEventsAreMarkedSent() throws Exception {
        SendAnalyticsEventsJob.enqueueSendJob(app.context);
        app.runWork("send_analytics_job");

        for (AnalyticsEvent event : rows()) {
            assertTrue(event.sending);
        }
        try (InputStreamReader reader = new InputStreamReader(
                new URL(app.server.getBaseUrl() + "analytics/events?android_id=device-1").openStream(), StandardCharsets.UTF_8)) {
            JsonArray received = JsonParser.parseReader(reader).getAsJsonArray();
            assertEquals(12, received.size());
            assertEquals("event_0", received.get(0).getAsJsonObject().get("name").getAsString());
            assertEquals("{\"n\":0}", received.get(0).getAsJsonObject().get("params").getAsString());
        }
    }

    @Test
    public void rejectedUploadLeavesEventsUnsent() throws Exception {
        // retryAtOnce is turned off so that the failed run is not run again straight away and its
        // state can be read.
        app.pointAt(app.server.getBaseUrl() + "missing/");
        app.retryAtOnce = false;
        SendAnalyticsEventsJob.enqueueSendJob(app.context);
        List<WorkInfo> infos = app.runWork("send_analytics_job");

        // ENQUEUED with one run attempt means WorkManager put the work back to wait for a retry
        // after its only attempt, rather than marking it succeeded or failed.
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertEquals(1, infos.get(0).getRunAttemptCount());
        List<AnalyticsEvent> rows = rows();
        // All twelve rows stay stored, and none has sending set.
        assertEquals(12, rows.size());
        for (AnalyticsEvent event : rows) {
            assertTrue(!event.sending);
        }
    }
}
