package app.encoders;

/**
 * The value ThreeFieldEncoderB encodes; it holds no fields.
 */
public final class ThreeFieldMessageB {
}
