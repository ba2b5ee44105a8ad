package env;

/**
 * What the settings parsers are given besides the JSON; it holds no fields.
 */
public final class SettingsEnvironment {
}
