package app.encoders;

/**
 * The value RuntimeInfoEncoder encodes; it holds no fields.
 */
public final class RuntimeInfo {
}
