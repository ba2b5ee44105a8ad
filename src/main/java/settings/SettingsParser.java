/*
 * Turns settings JSON into AppSettings; an implementation may throw JSONException on bad input.
 */
package settings;

import env.SettingsEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    AppSettings parse(SettingsEnvironment environment, JSONObject json) throws JSONException;
}
