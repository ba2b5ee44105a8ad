package app.events;

/** Asks the main screen to show the daily summary. */
public final class DailySummarySelectedEvent {
}
