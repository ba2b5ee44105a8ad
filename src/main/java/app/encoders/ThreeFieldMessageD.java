package app.encoders;

/**
 * The value ThreeFieldEncoderD encodes; it holds no fields.
 */
public final class ThreeFieldMessageD {
}
