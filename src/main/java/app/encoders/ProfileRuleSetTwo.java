/*
 * Exposes a shared c_2 instance. Loading the class registers five component configurations, and
 * its a method takes a ProfileRecordTwo together with a d_2 context.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class ProfileRuleSetTwo implements c_2 {
    /**
     * Created before the static block below runs, because static initializers execute in textual
     * order.
     */
    public static final ProfileRuleSetTwo INSTANCE = new ProfileRuleSetTwo();

    static {
        // Registers configurations numbered 1 to 5 in ascending order. Each is keyed on
        // FieldMarker.class with DEFAULT lifetime, and the block runs once at class
        // initialization.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(4, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(5, ComponentLifetime.DEFAULT)));
    }

    /**
     * Both arguments are cast first, so passing the wrong types fails with ClassCastException.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        ProfileRecordTwo ProfileRecordTwo = (ProfileRecordTwo) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
