package store;

/**
 * Told when the store's active flag must be cleared.
 */
public interface StoreListener {
    /**
     * Takes no arguments, so a listener must already know which store it serves.
     */
    void resetFlag();
}
