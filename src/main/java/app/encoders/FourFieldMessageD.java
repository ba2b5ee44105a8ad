package app.encoders;

/**
 * The value FourFieldEncoderD encodes; it holds no fields.
 */
public final class FourFieldMessageD {
}
