/*
 * Registers six component maps with ComponentRegistry during class initialization. Each map comes
 * from FieldMarker.class and a ComponentConfig numbered 1 through 6 with the DEFAULT lifetime.
 * This happens once, on first use of the class such as reading INSTANCE, whether or not encode is
 * ever called. encode takes a LogEvent and an ObjectEncoderContext.
 */
package app.encoders;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class LogEventEncoder implements ObjectEncoder {

    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        // Calls run in rising number order, each with a freshly built map; any result of register
        // is not kept.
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
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a LogEvent, or a context of another type, throws ClassCastException.
        LogEvent obj = (LogEvent) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
