/*
 * Registers five component maps during class initialization, each from FieldMarker.class and a
 * ComponentConfig with the DEFAULT lifetime. The numbers run 1, 2, 4, 5, 6, so no config numbered
 * 3 is registered here. encode takes an ApplicationInfo and an ObjectEncoderContext.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class ApplicationInfoEncoder implements ObjectEncoder {

    public static final ApplicationInfoEncoder INSTANCE = new ApplicationInfoEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y, new ComponentConfig(1, def)));
        Class y2 = FieldMarker.class;
        ComponentLifetime def2 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y2, new ComponentConfig(2, def2)));
        Class y3 = FieldMarker.class;
        ComponentLifetime def3 = ComponentLifetime.DEFAULT;
        // The sequence skips 3 at this call; shifting the later numbers would change which configs
        // get registered.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y3, new ComponentConfig(4, def3)));
        Class y4 = FieldMarker.class;
        ComponentLifetime def4 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y4, new ComponentConfig(5, def4)));
        Class y5 = FieldMarker.class;
        ComponentLifetime def5 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y5, new ComponentConfig(6, def5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value of any other type, or a context that is not an ObjectEncoderContext, throws
        // ClassCastException here.
        ApplicationInfo obj = (ApplicationInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
