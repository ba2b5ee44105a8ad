package app.encoders;

/**
 * The value LogEventEncoder encodes; it holds no fields.
 */
public final class LogEvent {
}
