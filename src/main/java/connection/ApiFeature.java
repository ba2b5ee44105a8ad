package connection;

/**
 * A feature a service offers and an API call may need; it holds no fields.
 */
public final class ApiFeature {
}
