package collect;

/**
 * A fixed list read by index; count is its size.
 */
public final class IndexedList {
    public final Object[] items;
    public final int count;

    /**
     * Keeps the array passed in; an index outside 0 to count-1 throws.
     */
    public IndexedList(Object... items) {
        this.items = items;
        this.count = items.length;
    }

    public final Object get(int index) {
        return items[index];
    }
}
