package events;

/** Asks the search screen to run its query again. */
public final class RefreshSearchEvent {
}
