package app.encoders;

/**
 * A value of RemoteModelLoggingOptions; it holds no fields.
 */
public final class ErrorCode {
}
