package app.encoders;

/**
 * Turns a failed call's status into an exception; it declares no methods.
 */
public interface ExceptionMapper {
}
