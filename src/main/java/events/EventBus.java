package events;

/**
 * Delivers queued posts through greenrobot's default EventBus.
 */
public final class EventBus {

    public final void deliver(PendingPost post) {
        // Posts to the default bus, so only subscribers registered there receive it.
        org.greenrobot.eventbus.EventBus.getDefault().post(post.event);
    }
}
