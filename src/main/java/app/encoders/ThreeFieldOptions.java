package app.encoders;

/**
 * The value ThreeFieldOptionsEncoder encodes; it holds no fields.
 */
public final class ThreeFieldOptions {
}
