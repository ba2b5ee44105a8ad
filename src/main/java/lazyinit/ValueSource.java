package lazyinit;

/**
 * Makes a value when asked: get() returns it.
 */
public interface ValueSource {
    /**
     * A LazyValue calls this at most once.
     */
    Object get();
}
