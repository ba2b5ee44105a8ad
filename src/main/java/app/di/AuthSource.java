package app.di;

/**
 * Where a SettingsBundle's credentials come from; it declares no methods.
 */
public interface AuthSource {
}
