/*
 * Single shared ka.c_2 for OneFieldMessage. Initializing the class registers one EncodableMarker2
 * entry with config number 1 and DEFAULT lifetime.
 */
package app.encoders;

public final class OneFieldEncoder implements ka.c_2 {
    public static final OneFieldEncoder INSTANCE = new OneFieldEncoder();

    static {
        Class<EncodableMarker2> cls = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // An argument that is not a OneFieldMessage fails this cast.
        OneFieldMessage message = (OneFieldMessage) obj;
        ka.d_2 context = (ka.d_2) obj2;
        throw null;
    }
}
