/*
 * Presents a fixed-size, read-only list over the given array, kept without copying, whose elements
 * lie at every other slot starting from offset.
 */
package app.encoders;

public final class FixedArrayList extends ReadOnlyList {
   public final transient int length;
   public final transient int offset;
   public final transient Object[] elements;

   public FixedArrayList(int offset, int length, Object[] input) {
      this.elements = input;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final Object get(int index) {
      // An index outside 0 to length minus 1 is rejected before the array is touched.
      IndexChecks.checkElementIndex(index, this.length);
      // Elements sit at every second slot, starting at offset.
      index = index + index;
      // Example: offset 1 and index 2 read elements[5]; a null element then raises
      // NullPointerException through getClass.
      Object result = this.elements[this.offset + index];
      result.getClass();
      return result;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
