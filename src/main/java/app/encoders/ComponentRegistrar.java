package app.encoders;

import java.util.HashMap;

public final class ComponentRegistrar {

    /**
     * A new map holding the one component under its marker class.
     */
    public static HashMap mapOfComponent(Class marker, Object component) {
        // A mutable HashMap, unlike PropertyMaps.of, so callers may add more entries.
        HashMap map = new HashMap();
        map.put(marker, component);
        return map;
    }
}
