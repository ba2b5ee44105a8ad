package app.encoders;

/**
 * The value OneFieldEncoder encodes; it holds no fields.
 */
public final class OneFieldMessage {
}
