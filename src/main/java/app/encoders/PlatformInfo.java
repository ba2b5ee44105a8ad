package app.encoders;

/**
 * The value PlatformInfoEncoder encodes; it holds no fields.
 */
public final class PlatformInfo {
}
