package app.encoders;

/**
 * The value ThreeFieldEncoderE encodes; it holds no fields.
 */
public final class ThreeFieldMessageE {
}
