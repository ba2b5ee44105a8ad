/*
 * Single shared ka.c_2 for ThreeFieldMessage, exposed via INSTANCE. Class initialization runs the
 * static block once, registering three EncodableMarker2 entries through ComponentRegistry.
 */
package app.encoders;

public final class ThreeFieldEncoder implements ka.c_2 {
    public static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

    static {
        Class<EncodableMarker2> cls = EncodableMarker2.class;
        // Config numbers go 1, 2, 3 in that order, each with DEFAULT lifetime, and run after
        // INSTANCE is set.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls2 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls2, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls3 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls3, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Any other argument type fails this cast.
        ThreeFieldMessage message = (ThreeFieldMessage) obj;
        ka.d_2 context = (ka.d_2) obj2;
        throw null;
    }
}
