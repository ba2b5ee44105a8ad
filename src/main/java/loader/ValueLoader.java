package loader;

import java.util.HashMap;

/**
 * Holds values by source; load gives the value stored for a source, or null.
 */
public final class ValueLoader {
    public static final ValueLoader instance = new ValueLoader();

    public final HashMap values = new HashMap();

    public Object load(Object source) {
        // A missing source and one mapped to null both give null.
        return values.get(source);
    }
}
