/*
 * Declares getters and setters for a settings record: counts, modes, flags, timestamps, durations,
 * status codes and string entries. It also declares a reset, JSON export and access to an s10
 * config; storage and persistence are left to each implementer.
 */
package app.ads;

import com.google.android.gms.internal.ads.s10;

import org.json.JSONObject;

public interface SettingsStore {

    int getCount();

    int getMode();

    boolean isReady();

    void setCount(int i);

    void setEnabled(boolean z);

    String getString(String str);

    long getTimestamp();

    void setTimestamp(long j);

    void setReady(boolean z);

    void setMode(int i);

    boolean isEnabled();

    long getDuration();

    int getStatusCode();

    void putString(String key, String value);

    void resetState();

    void setDuration(long duration);

    long getLastUpdated();

    void setFlag(boolean value);

    void setLastUpdated(long lastUpdated);

    void setStatusCode(int statusCode);

    void setRetryCount(int retryCount);

    JSONObject toJson();

    s10 getConfig();

    void putStringFlag(String key, String value, boolean replace);
}
