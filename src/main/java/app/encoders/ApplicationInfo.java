package app.encoders;

/**
 * The value ApplicationInfoEncoder encodes; it holds no fields.
 */
public final class ApplicationInfo {
}
