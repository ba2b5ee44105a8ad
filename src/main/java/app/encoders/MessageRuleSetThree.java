/*
 * Exposes a shared c_2 instance. Loading the class registers three component configurations, and
 * its a method takes a MessageRecordThree and a d_2 context.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class MessageRuleSetThree implements c_2 {
    /**
     * Created before the static block, since static initializers execute in textual order.
     */
    public static final MessageRuleSetThree INSTANCE = new MessageRuleSetThree();

    static {
        // Registers configurations 1 to 3, each keyed on FieldMarker.class with DEFAULT lifetime,
        // once at class initialization.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
    }

    /**
     * Casts throw ClassCastException unless the arguments match.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        MessageRecordThree MessageRecordThree = (MessageRecordThree) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
