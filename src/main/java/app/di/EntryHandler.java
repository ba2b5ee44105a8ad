package app.di;

/**
 * The callback of a RemoteConfigEntry; it declares no methods.
 */
public interface EntryHandler {
}
