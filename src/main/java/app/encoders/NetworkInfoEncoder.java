/*
 * Registers two component maps, from FieldMarker.class and ComponentConfigs numbered 1 and 2 with
 * the DEFAULT lifetime, once on class initialization. encode takes a NetworkInfo and an
 * ObjectEncoderContext.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class NetworkInfoEncoder implements ObjectEncoder {

    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y, new ComponentConfig(1, def)));
        Class y2 = FieldMarker.class;
        ComponentLifetime def2 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y2, new ComponentConfig(2, def2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Both casts throw ClassCastException on any other type.
        NetworkInfo obj = (NetworkInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
