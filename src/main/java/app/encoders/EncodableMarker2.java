package app.encoders;

/**
 * The key under which a field's ComponentConfig is registered; it declares no methods.
 */
public interface EncodableMarker2 {
}
