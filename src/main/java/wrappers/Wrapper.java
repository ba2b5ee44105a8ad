package wrappers;

/**
 * Hands an object across as an opaque wrapper.
 */
public final class Wrapper<T> {
    /**
     * The reference is fixed; the wrapped object itself may still change.
     */
    public final T value;

    public Wrapper(T value) {
        this.value = value;
    }
}
