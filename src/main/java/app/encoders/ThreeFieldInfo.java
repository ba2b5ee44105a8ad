package app.encoders;

/**
 * The value ThreeFieldInfoEncoder encodes; it holds no fields.
 */
public final class ThreeFieldInfo {
}
