/*
 * Registers eleven component maps with ComponentRegistry when the class is first initialized, the
 * largest set among these encoders. Each map comes from FieldMarker.class and a ComponentConfig
 * with the DEFAULT lifetime, numbered 1 through 11 in rising order. Because static initializers
 * run in textual order, INSTANCE already exists when these registrations start. encode takes a
 * Session and an ObjectEncoderContext.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class SessionEncoder implements ObjectEncoder {

    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        // Every call builds a new ComponentConfig and a new map, and any result of register is not
        // kept. The whole block runs once, on first use of the class, such as reading INSTANCE,
        // whether or not encode is ever called.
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
        Class y6 = FieldMarker.class;
        ComponentLifetime def6 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y6, new ComponentConfig(6, def6)));
        Class y7 = FieldMarker.class;
        ComponentLifetime def7 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y7, new ComponentConfig(7, def7)));
        Class y8 = FieldMarker.class;
        ComponentLifetime def8 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y8, new ComponentConfig(8, def8)));
        Class y9 = FieldMarker.class;
        ComponentLifetime def9 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y9, new ComponentConfig(9, def9)));
        Class y10 = FieldMarker.class;
        ComponentLifetime def10 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y10, new ComponentConfig(10, def10)));
        // The last two calls pass 10 and 11, so each number from 1 to 11 appears exactly once in
        // this block.
        Class y11 = FieldMarker.class;
        ComponentLifetime def11 = ComponentLifetime.DEFAULT;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(y11, new ComponentConfig(11, def11)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a Session, or a context of another type, throws ClassCastException.
        Session obj = (Session) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
