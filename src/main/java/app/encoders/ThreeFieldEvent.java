package app.encoders;

/**
 * The value BindingModuleSix encodes; it holds no fields.
 */
public final class ThreeFieldEvent {
}
