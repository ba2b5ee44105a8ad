/*
 * Walks an AbstractImmutableList in both directions with a cursor that sits between elements,
 * ranging from 0 to the size read at construction. The overriding methods delegate to the Item
 * helpers, which throw NoSuchElementException at either end.
 */
package app.encoders;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends UnmodifiableIterator {

    public final AbstractImmutableList backingList;
    public int index;
    public final int size;

    /**
     * Checks position against size through IndexChecks before storing it; size is read only here
     * and never refreshed.
     */
    public IndexedListIterator(AbstractImmutableList list, int position) {
        int size = list.size();
        IndexChecks.checkPositionIndex(position, size);
        this.size = size;
        index = position;
        this.backingList = list;
    }

    public final boolean hasNextItem() {
        return index < size;
    }

    public final boolean hasPreviousItem() {
        return index > 0;
    }

    public final Object nextItem() {
        if (!hasNextItem()) {
            throw new NoSuchElementException();
        }
        // Reads the old index, then advances: on a three-element list at index 0, it returns
        // get(0) and leaves index at 1.
        int i = index;
        index = i + 1;
        return backingList.get(i);
    }

    public final Object previousItem() {
        if (!hasPreviousItem()) {
            throw new NoSuchElementException();
        }
        // Steps back first, then reads: at index 3 of three elements, it returns get(2) and leaves
        // index 2, so nextIndex gives 2 and previousIndex gives 1.
        int i = index - 1;
        index = i;
        return backingList.get(i);
    }

    @Override
    public final boolean hasNext() {
        return hasNextItem();
    }

    @Override
    public final boolean hasPrevious() {
        return hasPreviousItem();
    }

    @Override
    public final Object next() {
        return nextItem();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        return previousItem();
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return index - 1;
    }
}
