/*
 * Registers three component maps, with configs numbered 1 to 3 and the DEFAULT lifetime, once on
 * class initialization. encode takes a DeviceInfo and an ObjectEncoderContext.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class DeviceInfoEncoder implements ObjectEncoder {

    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        // Runs after INSTANCE is built, since static initializers follow textual order.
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
        // Both casts throw ClassCastException on any other type.
        DeviceInfo obj = (DeviceInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
