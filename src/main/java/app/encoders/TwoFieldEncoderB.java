/*
 * Single shared ka.c_2 for TwoFieldMessageB, exposed via INSTANCE. Initializing the class
 * registers two EncodableMarker2 entries through ComponentRegistry.
 */
package app.encoders;

public final class TwoFieldEncoderB implements ka.c_2 {
    public static final TwoFieldEncoderB INSTANCE = new TwoFieldEncoderB();

    static {
        Class<EncodableMarker2> cls = EncodableMarker2.class;
        // Config numbers are 1 then 2, both with DEFAULT lifetime.
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
        Class<EncodableMarker2> cls2 = EncodableMarker2.class;
        ComponentRegistry.register(ComponentRegistrar.mapOfComponent(cls2, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // An argument that is not a TwoFieldMessageB fails this cast with ClassCastException.
        TwoFieldMessageB message = (TwoFieldMessageB) obj;
        ka.d_2 context = (ka.d_2) obj2;
        throw null;
    }
}
