package app.encoders;

/**
 * The value ThreeFieldDetailsEncoder encodes; it holds no fields.
 */
public final class ThreeFieldDetails {
}
