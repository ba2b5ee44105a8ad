/*
 * Exposes a shared c_2 instance. Loading the class registers seven component configurations, more
 * than any other set here, and its a method takes a ProfileRecordOne together with a d_2 context.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class ProfileRuleSetOne implements c_2 {
    /**
     * Created before the static block below runs, because static initializers execute in textual
     * order.
     */
    public static final ProfileRuleSetOne INSTANCE = new ProfileRuleSetOne();

    static {
        // Registers configurations numbered 1 to 7 in ascending order. Each is keyed on
        // FieldMarker.class with DEFAULT lifetime, and the block runs a single time when the class
        // is initialized, typically on first access to INSTANCE.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(4, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(5, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(6, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(7, ComponentLifetime.DEFAULT)));
    }

    /**
     * Both arguments are cast before anything else, so passing the wrong types fails immediately
     * with ClassCastException.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        ProfileRecordOne ProfileRecordOne = (ProfileRecordOne) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
