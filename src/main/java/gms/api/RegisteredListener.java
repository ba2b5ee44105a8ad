package gms.api;

/**
 * A listener as a ComponentLifetime keeps it; it holds no fields.
 */
public final class RegisteredListener {
}
