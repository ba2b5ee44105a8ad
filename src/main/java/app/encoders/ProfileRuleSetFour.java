/*
 * Exposes a shared c_2 instance that registers one component configuration and whose a method
 * takes a ProfileRecordFour and a d_2.
 */
package app.encoders;

import ka.c_2;
import ka.d_2;

public final class ProfileRuleSetFour implements c_2 {
    public static final ProfileRuleSetFour INSTANCE = new ProfileRuleSetFour();

    static {
        // Registers configuration 1 on FieldMarker.class with DEFAULT lifetime, once at class
        // initialization.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(FieldMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        ProfileRecordFour ProfileRecordFour = (ProfileRecordFour) obj;
        d_2 context = (d_2) obj2;
        throw null;
    }
}
