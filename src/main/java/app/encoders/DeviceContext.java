package app.encoders;

/**
 * The value DeviceContextEncoder encodes; it holds no fields.
 */
public final class DeviceContext {
}
