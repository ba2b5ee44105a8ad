package useranalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.daldaro.hotgossip.AppRule;
import com.evraro.news_user_analytics.database.model.AnalyticsEvent;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import analyticsstore.AnalyticsEventStore;

@RunWith(RobolectricTestRunner.class)
public class UserAnalyticsTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void trackedEventIsStoredForUpload() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putLong("news_id", 42);
        bundle.putString("source", "search");
        long before = System.currentTimeMillis();
        new UserAnalytics(app.context).track(bundle, "piece_open");

        List<AnalyticsEvent> waiting = AnalyticsEventStore.instance.getEvents();
        assertEquals(1, waiting.size());
        assertEquals("piece_open", waiting.get(0).name);
        JSONObject params = new JSONObject(waiting.get(0).params);
        assertEquals(42, params.getLong("news_id"));
        assertEquals("search", params.getString("source"));
        assertTrue(waiting.get(0).timestamp >= before);
    }
}
