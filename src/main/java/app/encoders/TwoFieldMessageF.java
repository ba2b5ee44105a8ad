package app.encoders;

/**
 * The value TwoFieldEncoderF encodes; it holds no fields.
 */
public final class TwoFieldMessageF {
}
