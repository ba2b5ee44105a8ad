package events;

/**
 * An event waiting to be delivered.
 */
public final class PendingPost {
    /**
     * This is what deliver posts; the wrapper itself never reaches the bus.
     */
    public final Object event;

    public PendingPost(Object event) {
        this.event = event;
    }
}
