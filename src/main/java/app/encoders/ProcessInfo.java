package app.encoders;

/**
 * The value ProcessInfoEncoder encodes; it holds no fields.
 */
public final class ProcessInfo {
}
