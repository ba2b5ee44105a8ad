package backing;

/**
 * The store a TaggedHolder of kind 11 keeps; it declares no methods.
 */
public interface BackingStore {
}
