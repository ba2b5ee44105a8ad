/*
 * Single shared implementation of ka.c_2 for SevenFieldMessageB values, exposed through INSTANCE.
 * Its static block runs once, on first initialization of the class. It registers seven entries for
 * EncodableMarker2 through ComponentRegistry, each built by ComponentRegistrar.mapOfComponent.
 */
package app.encoders;

public final class SevenFieldEncoderB implements ka.c_2 {
    public static final SevenFieldEncoderB INSTANCE = new SevenFieldEncoderB();

    static {
        Class<EncodableMarker2> cls = EncodableMarker2.class;
        // Entries are registered in ascending order with config numbers 1 through 7, all using
        // ComponentLifetime.DEFAULT. INSTANCE is assigned before this block runs, because Java
        // runs static initializers in textual order.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls2 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls2, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls3 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls3, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls4 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls4, new ComponentConfig(4, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls5 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls5, new ComponentConfig(5, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls6 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls6, new ComponentConfig(6, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls7 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls7, new ComponentConfig(7, ComponentLifetime.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // Any argument that is not a SevenFieldMessageB fails here with ClassCastException.
        SevenFieldMessageB message = (SevenFieldMessageB) obj;
        ka.d_2 context = (ka.d_2) obj2;
        throw null;
    }
}
