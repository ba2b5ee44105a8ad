package events;

/** Posted sticky when interests or premium state may have changed; feeds reload. */
public final class EntitiesChangedEvent {
}
