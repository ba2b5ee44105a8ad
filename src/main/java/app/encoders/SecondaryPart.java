package app.encoders;

/**
 * A part of a PairHolder; it holds no fields.
 */
public final class SecondaryPart {
}
