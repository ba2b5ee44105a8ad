package maps;

import androidx.collection.ArrayMap;

/**
 * A map kept in arrays, for few entries.
 */
public class ArrayBackedMap<K, V> extends ArrayMap<K, V> {
}
