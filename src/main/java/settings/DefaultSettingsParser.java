package settings;

import env.SettingsEnvironment;

import org.json.JSONObject;

/**
 * For a settings version it does not know: the JSON is not read, every setting keeps its default.
 */
public final class DefaultSettingsParser implements SettingsParser {

    @Override
    public AppSettings parse(SettingsEnvironment environment, JSONObject json) {
        // The input is never read, so even bad JSON gives the defaults without throwing.
        return new AppSettings(new JSONObject());
    }
}
