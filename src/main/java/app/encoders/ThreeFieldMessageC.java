package app.encoders;

/**
 * The value ThreeFieldEncoderC encodes; it holds no fields.
 */
public final class ThreeFieldMessageC {
}
