/*
 * Turns a named event and its Bundle parameters into an AnalyticsEvent row stamped with the
 * current time, then adds it to the shared AnalyticsEventStore. The constructor sets the static
 * application context and creates that store only if none exists yet, so a UserAnalytics must be
 * constructed before track is called. Any failure inside track is logged at debug level and
 * swallowed.
 */
package useranalytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import analyticsstore.AnalyticsEventStore;

import com.evraro.news_user_analytics.database.model.AnalyticsEvent;

import org.json.JSONObject;

/** Keeps the app's own analytics events in the database for SendAnalyticsEventsJob to upload. */
public final class UserAnalytics {
    public static UserAnalytics instance;
    public static Context context;

    public UserAnalytics(Context context) {
        UserAnalytics.context = context.getApplicationContext();
        if (AnalyticsEventStore.instance == null) {
            AnalyticsEventStore.instance = new AnalyticsEventStore(UserAnalytics.context);
        }
    }

    /** Stores the event with its parameters as a JSON object. */
    public void track(Bundle bundle, String name) {
        try {
            JSONObject params = new JSONObject();
            for (String key : bundle.keySet()) {
                // wrap converts arrays, collections and maps into JSON types, so every bundle
                // value can go into the object.
                params.put(key, JSONObject.wrap(bundle.get(key)));
            }
            AnalyticsEvent event = new AnalyticsEvent();
            event.name = name;
            event.params = params.toString();
            event.timestamp = System.currentTimeMillis();
            AnalyticsEventStore.instance.add(event);
        } catch (Exception e) {
            Log.d("UserAnalytics", "track " + name, e);
        }
    }
}
