/*
 * Registers five component maps, with configs numbered 1 through 5 and the DEFAULT lifetime, once
 * when the class is initialized. That happens on first use of the class, such as reading INSTANCE,
 * even if encode is never called. encode takes a BatteryInfo and an ObjectEncoderContext.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class BatteryInfoEncoder implements ObjectEncoder {

    public static final BatteryInfoEncoder INSTANCE = new BatteryInfoEncoder();

    static {
        // The calls run in rising order, and each one passes its own new map to register.
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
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
        // Any other type for value or context throws ClassCastException.
        BatteryInfo obj = (BatteryInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
