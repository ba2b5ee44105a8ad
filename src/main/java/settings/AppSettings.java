package settings;

import org.json.JSONObject;

/**
 * Settings as a parser read them.
 */
public final class AppSettings {
    public final JSONObject values;

    public AppSettings(JSONObject values) {
        // The object is kept as given. Each parser passes in a fresh one.
        this.values = values;
    }
}
