package app.encoders;

/**
 * The value TwelveFieldRecordEncoder encodes; it holds no fields.
 */
public final class TwelveFieldRecord {
}
