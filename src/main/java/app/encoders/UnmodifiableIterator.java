/*
 * Base for list iterators that reject mutation: add, set and remove each throw
 * UnsupportedOperationException, leaving traversal to subclasses.
 */
package app.encoders;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableIterator implements ListIterator, Iterator {
    @Deprecated
    @Override
    public final void add(Object e) { throw new UnsupportedOperationException(); }

    /**
     * remove delegates to throwUnsupported, so it fails exactly like add and set.
     */
    @Override
    public final void remove() {
        throwUnsupported();
        throw null;
    }

    @Deprecated
    @Override
    public final void set(Object e) { throw new UnsupportedOperationException(); }

    @Deprecated
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
