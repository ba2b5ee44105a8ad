package gms.api;

/**
 * Told of a client's events; it declares no methods.
 */
public interface ClientEventListener {
}
