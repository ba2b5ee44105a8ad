package app.encoders;

/**
 * The value SixFieldEntryEncoder encodes; it holds no fields.
 */
public final class SixFieldEntry {
}
