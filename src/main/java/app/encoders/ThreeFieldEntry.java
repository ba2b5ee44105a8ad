package app.encoders;

/**
 * The value BindingModuleThree encodes; it holds no fields.
 */
public final class ThreeFieldEntry {
}
