package tracking;

/**
 * Where tracking events go; it declares no methods.
 */
public interface EventSink {
}
