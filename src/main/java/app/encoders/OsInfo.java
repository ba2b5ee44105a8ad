package app.encoders;

/**
 * The value OsInfoEncoder encodes; it holds no fields.
 */
public final class OsInfo {
}
