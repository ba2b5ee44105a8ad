package binding;

/**
 * What a ConfigFactory of kind 7 is bound to; it declares no methods.
 */
public interface Binding {
}
