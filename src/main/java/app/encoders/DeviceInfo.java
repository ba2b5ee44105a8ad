package app.encoders;

/**
 * The value DeviceInfoEncoder encodes; it holds no fields.
 */
public final class DeviceInfo {
}
