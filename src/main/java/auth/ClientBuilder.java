package auth;

/**
 * Makes the sign-in client; it holds no fields.
 */
public final class ClientBuilder {
}
