/*
 * Registers three component maps with ComponentRegistry when the class is first initialized, for
 * example on the first read of INSTANCE. Each map is built from FieldMarker.class and a
 * ComponentConfig numbered 1 to 3 with the DEFAULT lifetime.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class AppEventEncoder implements ObjectEncoder {

    public static final AppEventEncoder INSTANCE = new AppEventEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        // Each call builds a fresh map, and any result of register is not kept.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y, new ComponentConfig(1, def)));
        Class y2 = FieldMarker.class;
        ComponentLifetime def2 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y2, new ComponentConfig(2, def2)));
        Class y3 = FieldMarker.class;
        ComponentLifetime def3 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y3, new ComponentConfig(3, def3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Both casts throw ClassCastException when given any other type.
        AppEvent obj = (AppEvent) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
