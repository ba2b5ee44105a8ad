package app.events;

import com.daldaro.hotgossip.database.model.Entity;

/** Posted sticky to search for an entity's news. */
public final class EntitySelectedEvent {
    /**
     * Sticky, so a subscriber that registers after the post still gets this entity.
     */
    public final Entity entity;

    public EntitySelectedEvent(Entity entity) {
        this.entity = entity;
    }
}
