/*
 * Immutable record tying a retry count to a data store and to the handler called for it.
 */
package app.di;

import store.DataStore;

public final class RemoteConfigEntry {
    public final EntryHandler callback;
    public final DataStore store;
    public final int retryCount;

    public RemoteConfigEntry(int retryCount, DataStore store, EntryHandler callback) {
        this.store = store;
        this.callback = callback;
        this.retryCount = retryCount;
    }
}
