/*
 * Builds a LazyValue around the given source; the source is not asked yet.
 */
package lazyinit;

public final class LazyValues {

    public static LazyValue of(ValueSource source) {
        return new LazyValue(source);
    }
}
