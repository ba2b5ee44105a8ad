package app.events;

/** The card size was chosen again; lists redraw their cells. */
public final class CardStyleChangedEvent {
}
