package app.encoders;

/**
 * The value TwoFieldEntryEncoder encodes; it holds no fields.
 */
public final class TwoFieldEntry {
}
