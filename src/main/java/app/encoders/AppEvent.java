package app.encoders;

/**
 * The value AppEventEncoder encodes; it holds no fields.
 */
public final class AppEvent {
}
