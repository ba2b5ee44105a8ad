/*
 * Exposes a shared c_2 instance. Loading the class registers four component configurations, and
 * its a method takes a ProfileRecordFive together with a d_2 context.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class ProfileRuleSetFive implements c_2 {
    /**
     * Created before the registrations below, because static initializers execute in textual
     * order.
     */
    public static final ProfileRuleSetFive INSTANCE = new ProfileRuleSetFive();

    static {
        // Registers configurations 1 to 4 in order, each keyed on FieldMarker.class with DEFAULT
        // lifetime, once at class initialization.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(4, ComponentLifetime.DEFAULT)));
    }

    /**
     * Casts throw ClassCastException unless the arguments are a ProfileRecordFive and a d_2.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        ProfileRecordFive ProfileRecordFive = (ProfileRecordFive) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
