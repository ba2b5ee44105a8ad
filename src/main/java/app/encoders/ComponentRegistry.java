package app.encoders;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps every registered component map, in the order the encoders register them.
 */
public final class ComponentRegistry {
    public static final ArrayList registered = new ArrayList();

    public static synchronized void register(Map components) {
        // Guarded by the class lock, so readers of registered should hold it too.
        registered.add(components);
    }
}
