package app.encoders;

/**
 * The value SevenFieldEncoder encodes; it holds no fields.
 */
public final class SevenFieldMessage {
}
