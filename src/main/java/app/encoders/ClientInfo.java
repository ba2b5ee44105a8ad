package app.encoders;

/**
 * The value ClientInfoEncoder encodes; it holds no fields.
 */
public final class ClientInfo {
}
