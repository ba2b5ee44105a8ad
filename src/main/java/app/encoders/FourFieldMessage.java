package app.encoders;

/**
 * The value FourFieldEncoder encodes; it holds no fields.
 */
public final class FourFieldMessage {
}
