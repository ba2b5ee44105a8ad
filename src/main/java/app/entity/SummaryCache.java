/*
 * Reads the last stored daily summary, kept as JSON in default shared preferences under
 * pref_last_stored_summary, through one process-wide instance built on the application context. A
 * missing key gives null. JSON that Gson can't parse is recorded, the key is removed, and null is
 * returned, so later reads return null without parsing.
 */
package app.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldaro.hotgossip.api.response.DailySummaryResponse;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class SummaryCache {
    public static SummaryCache instance;
    public final SharedPreferences prefs;

    public SummaryCache(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SummaryCache getInstance(Context context) {
        if (instance == null) {
            instance = new SummaryCache(context.getApplicationContext());
        }
        return instance;
    }

    public final DailySummaryResponse getLastSummary() {
        String json = prefs.getString("pref_last_stored_summary", null);
        if (json == null)
            return null;
        try {
            return new Gson().fromJson(json, DailySummaryResponse.class);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            prefs.edit().putString("pref_last_stored_summary", null).apply();
            return null;
        }
    }
}
