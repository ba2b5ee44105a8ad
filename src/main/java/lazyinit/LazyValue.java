package lazyinit;

/**
 * Asks its source once, on the first get, and keeps that value.
 */
public final class LazyValue {
    public final ValueSource source;
    public boolean made;
    public Object value;

    public LazyValue(ValueSource source) {
        this.source = source;
    }

    /**
     * Synchronized so two threads never both ask the source. A null result is kept and not asked
     * for again.
     */
    public synchronized Object get() {
        if (!made) {
            value = source.get();
            made = true;
        }
        return value;
    }
}
