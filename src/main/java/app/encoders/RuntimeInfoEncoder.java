/*
 * Registers four component maps during class initialization, each from FieldMarker.class and a
 * ComponentConfig numbered 1 through 4 with the DEFAULT lifetime. This happens on first use of the
 * class, even if encode is never called. encode takes a RuntimeInfo.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class RuntimeInfoEncoder implements ObjectEncoder {

    public static final RuntimeInfoEncoder INSTANCE = new RuntimeInfoEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        // Each register call receives a freshly built map.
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
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a RuntimeInfo throws ClassCastException here.
        RuntimeInfo obj = (RuntimeInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
