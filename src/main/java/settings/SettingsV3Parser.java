package settings;

import env.SettingsEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For settings version 3: the settings are the JSON's values.
 */
public final class SettingsV3Parser implements SettingsParser {

    @Override
    public AppSettings parse(SettingsEnvironment environment, JSONObject json) throws JSONException {
        // Reparsing the text makes a copy, so later edits to the input leave these settings alone.
        return new AppSettings(new JSONObject(json.toString()));
    }
}
