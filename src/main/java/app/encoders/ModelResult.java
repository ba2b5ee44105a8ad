package app.encoders;

/**
 * The value ModelResultEncoder encodes; it holds no fields.
 */
public final class ModelResult {
}
