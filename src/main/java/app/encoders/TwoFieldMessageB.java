package app.encoders;

/**
 * The value TwoFieldEncoderB encodes; it holds no fields.
 */
public final class TwoFieldMessageB {
}
