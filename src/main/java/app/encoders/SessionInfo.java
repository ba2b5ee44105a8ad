package app.encoders;

/**
 * The value SessionInfoEncoder encodes; it holds no fields.
 */
public final class SessionInfo {
}
