package app.encoders;

/**
 * The value ScreenInfoEncoder encodes; it holds no fields.
 */
public final class ScreenInfo {
}
