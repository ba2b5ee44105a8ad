package store;

/**
 * The store a RemoteConfigEntry reads; it declares no methods.
 */
public interface DataStore {
}
