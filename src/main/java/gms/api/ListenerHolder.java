/*
 * Generic listener wrapper; equals returns true for the same reference and false for any object
 * that is not a ListenerHolder.
 */
package gms.api;

public final class ListenerHolder<L> {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ListenerHolder) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        System.identityHashCode(null);
        throw null;
    }
}
