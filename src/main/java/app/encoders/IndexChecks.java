package app.encoders;

public final class IndexChecks {

    /**
     * An element index must be 0 to size - 1.
     */
    public static int checkElementIndex(int index, int size) {
        // For size 3, indices 0 to 2 pass and 3 throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of size " + size);
        }
        return index;
    }

    /**
     * A position sits between elements, so it may be 0 to size.
     */
    public static int checkPositionIndex(int index, int size) {
        // For size 3, positions 0 to 3 pass; 3 means after the last element.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("position " + index + " of size " + size);
        }
        return index;
    }
}
