/*
 * Registers a single component map, from FieldMarker.class and a ComponentConfig numbered 1 with
 * the DEFAULT lifetime, when the class is first initialized. encode takes a DisplayInfo.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class DisplayInfoEncoder implements ObjectEncoder {

    public static final DisplayInfoEncoder INSTANCE = new DisplayInfoEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y, new ComponentConfig(1, def)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Wrong argument types throw ClassCastException here.
        DisplayInfo obj = (DisplayInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
