package app.encoders;

/**
 * The value TwoFieldEncoder encodes; it holds no fields.
 */
public final class TwoFieldMessage {
}
