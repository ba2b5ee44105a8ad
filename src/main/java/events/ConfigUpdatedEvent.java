package events;

/** The app's configuration changed. */
public final class ConfigUpdatedEvent {
}
