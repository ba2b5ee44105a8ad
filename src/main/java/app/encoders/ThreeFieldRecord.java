package app.encoders;

/**
 * The value BindingModuleTwo encodes; it holds no fields.
 */
public final class ThreeFieldRecord {
}
