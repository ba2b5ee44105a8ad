package app.di;

/**
 * A flag guarded by lock.
 */
public final class SyncState {
    public final Object lock = new Object();
    /**
     * Not volatile, so read and write it only while holding lock.
     */
    public boolean active;
}
