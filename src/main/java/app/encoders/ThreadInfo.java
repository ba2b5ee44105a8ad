package app.encoders;

/**
 * The value ThreadInfoEncoder encodes; it holds no fields.
 */
public final class ThreadInfo {
}
