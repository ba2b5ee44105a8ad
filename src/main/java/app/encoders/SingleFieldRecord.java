package app.encoders;

/**
 * The value SingleFieldRecordEncoder encodes; it holds no fields.
 */
public final class SingleFieldRecord {
}
