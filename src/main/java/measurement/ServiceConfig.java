package measurement;

import java.util.HashSet;

/**
 * The service's configuration: stored settings, enabled flags, and whether engagement is tracked.
 */
public final class ServiceConfig {
    public final ConfigStore store = new ConfigStore();
    public final HashSet enabledFlags = new HashSet();
    /**
     * False by default, so engagement is tracked unless this is set.
     */
    public boolean engagementDisabled;

    public final boolean isEngagementDisabled() {
        return engagementDisabled;
    }

    /** Whether the flag is on; appId is unused, the flags apply to every app. */
    public final boolean isEnabled(String appId, ConfigFlag flag) {
        // Matched by key only, so two flags with the same key share one setting.
        return enabledFlags.contains(flag.key);
    }
}
