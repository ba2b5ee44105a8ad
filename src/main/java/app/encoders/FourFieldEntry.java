package app.encoders;

/**
 * The value FourFieldEntryEncoder encodes; it holds no fields.
 */
public final class FourFieldEntry {
}
