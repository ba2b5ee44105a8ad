package measurement;

import java.util.HashMap;

/**
 * Stored settings by app id and key.
 */
public final class ConfigStore {
    public final HashMap values = new HashMap();

    public final Object lookup(String appId, String key) {
        // The key is appId, "/" and key. A null appId gives "null/" and the key.
        return values.get(appId + "/" + key);
    }
}
