/*
 * Exposes a shared c_2 instance. Loading the class registers three component configurations, and
 * its a method takes an EnumRecordTwo and a d_2 context.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class EnumRuleSetTwo implements c_2 {
    /**
     * Created before the static block, since static initializers execute in textual order.
     */
    public static final EnumRuleSetTwo INSTANCE = new EnumRuleSetTwo();

    static {
        // Registers configurations 1 to 3, each keyed on FieldMarker.class with DEFAULT lifetime,
        // once at class initialization.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
    }

    /**
     * Casts throw ClassCastException if the arguments are not an EnumRecordTwo and a d_2.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        EnumRecordTwo EnumRecordTwo = (EnumRecordTwo) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
