package gms.api;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The connection of one API: its client, its registered listeners, and the events it was given.
 */
public final class ComponentLifetime {
    public Object client;
    public final HashMap listeners = new HashMap();
    public final ArrayList handled = new ArrayList();

    public final void handle(int index) {
        // The index is boxed and appended; repeats are kept, in the order they came.
        handled.add(index);
    }
}
