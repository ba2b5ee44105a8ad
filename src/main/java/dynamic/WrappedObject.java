package dynamic;

/**
 * An object passed across a binder as an opaque wrapper.
 */
public final class WrappedObject {
    /**
     * Any object, held unchanged; nothing here checks its type.
     */
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
