/*
 * Exposes a shared c_2 instance. Loading the class registers two component configurations, and its
 * a method takes a MessageRecordSix and a d_2 context.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class MessageRuleSetSix implements c_2 {
    /**
     * Created before the registrations, since static initializers run in textual order.
     */
    public static final MessageRuleSetSix INSTANCE = new MessageRuleSetSix();

    static {
        // Registers configurations 1 and 2 on FieldMarker.class with DEFAULT lifetime, once.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
    }

    /**
     * Casts throw ClassCastException on a type mismatch.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        MessageRecordSix MessageRecordSix = (MessageRecordSix) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
