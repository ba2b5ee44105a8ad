package app.encoders;

/**
 * The value SevenFieldEncoderB encodes; it holds no fields.
 */
public final class SevenFieldMessageB {
}
