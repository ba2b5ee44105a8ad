package app.encoders;

/**
 * The value BindingModuleSeven encodes; it holds no fields.
 */
public final class TwoFieldRecord {
}
