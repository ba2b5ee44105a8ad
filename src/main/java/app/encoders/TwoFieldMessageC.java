package app.encoders;

/**
 * The value TwoFieldEncoderC encodes; it holds no fields.
 */
public final class TwoFieldMessageC {
}
