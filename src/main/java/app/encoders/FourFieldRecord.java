package app.encoders;

/**
 * The value BindingModuleFive encodes; it holds no fields.
 */
public final class FourFieldRecord {
}
