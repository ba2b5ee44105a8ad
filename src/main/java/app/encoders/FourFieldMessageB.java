package app.encoders;

/**
 * The value FourFieldEncoderB encodes; it holds no fields.
 */
public final class FourFieldMessageB {
}
