/*
 * Exposes a shared c_2 instance. Loading the class registers six component configurations, and its
 * a method takes a ListRule value together with a d_2 context.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class ProfileRuleSetEight implements c_2 {
    /**
     * Created before the static block below runs, because static initializers execute in textual
     * order.
     */
    public static final ProfileRuleSetEight INSTANCE = new ProfileRuleSetEight();

    static {
        // Registers configurations numbered 1 to 6 in ascending order. Each is keyed on
        // FieldMarker.class with DEFAULT lifetime, and the block runs once when the class is
        // initialized.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(4, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(5, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(6, ComponentLifetime.DEFAULT)));
    }

    /**
     * An argument that is not a ListRule, or a context that is not a d_2, makes the casts throw
     * ClassCastException.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        ListRule ListRule = (ListRule) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
