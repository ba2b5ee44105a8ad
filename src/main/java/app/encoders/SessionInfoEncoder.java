/*
 * Registers five component maps during class initialization, each from FieldMarker.class and a
 * ComponentConfig numbered 1 through 5 with the DEFAULT lifetime. The registrations run once, on
 * first use of the class. encode takes a SessionInfo and an ObjectEncoderContext.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class SessionInfoEncoder implements ObjectEncoder {

    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        // Calls run in rising number order, each with a freshly built map.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y, new ComponentConfig(1, def)));
        Class y2 = FieldMarker.class;
        ComponentLifetime def2 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y2, new ComponentConfig(2, def2)));
        Class y3 = FieldMarker.class;
        ComponentLifetime def3 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y3, new ComponentConfig(3, def3)));
        Class y4 = FieldMarker.class;
        ComponentLifetime def4 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y4, new ComponentConfig(4, def4)));
        Class y5 = FieldMarker.class;
        ComponentLifetime def5 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y5, new ComponentConfig(5, def5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Both casts throw ClassCastException on any other type.
        SessionInfo obj = (SessionInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
