package app.encoders;

/**
 * The value FourFieldEncoderE encodes; it holds no fields.
 */
public final class FourFieldMessageE {
}
