package measurement;

/**
 * A setting: its key, and its default when no value is stored.
 */
public final class ConfigFlag {
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final Object resolve(Object stored) {
        // Only null falls back to the default. A stored false or 0 is kept.
        return stored == null ? defaultValue : stored;
    }
}
