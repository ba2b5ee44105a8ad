package app.encoders;

/**
 * The value SessionEncoder encodes; it holds no fields.
 */
public final class Session {
}
