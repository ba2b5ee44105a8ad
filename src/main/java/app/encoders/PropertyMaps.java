package app.encoders;

import java.util.Collections;
import java.util.Map;

public final class PropertyMaps {

    /**
     * An unmodifiable map holding the one property under its marker class.
     */
    public static Map of(Class marker, Object property) {
        // Unmodifiable: put throws UnsupportedOperationException. Use ComponentRegistrar for a map
        // that grows.
        return Collections.singletonMap(marker, property);
    }
}
