package app.encoders;

/**
 * The value TrackingInfoEncoder encodes; it holds no fields.
 */
public final class TrackingInfo {
}
