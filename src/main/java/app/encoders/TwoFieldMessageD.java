package app.encoders;

/**
 * The value TwoFieldEncoderD encodes; it holds no fields.
 */
public final class TwoFieldMessageD {
}
