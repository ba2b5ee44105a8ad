package app.encoders;

import encoding.FieldDescriptor;

import java.util.Map;

public final class FieldDescriptors {

    /**
     * A descriptor carrying only these properties; the callers give no field name.
     */
    public static FieldDescriptor create(Map properties) {
        // properties is passed on as given, and the descriptor's name stays null.
        return new FieldDescriptor(null, properties);
    }
}
