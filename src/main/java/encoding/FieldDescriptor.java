package encoding;

import java.util.Map;

/**
 * A field of an encoded object: its name and its properties, keyed by marker class.
 */
public final class FieldDescriptor {
    public final String name;
    /**
     * A raw map keyed by marker class, kept as passed.
     */
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
