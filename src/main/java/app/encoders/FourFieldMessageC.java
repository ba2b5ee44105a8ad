package app.encoders;

/**
 * The value FourFieldEncoderC encodes; it holds no fields.
 */
public final class FourFieldMessageC {
}
