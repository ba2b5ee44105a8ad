package app.encoders;

/**
 * The value ThreeFieldEncoder encodes; it holds no fields.
 */
public final class ThreeFieldMessage {
}
