/*
 * Acts as the shared ka.c_2 encoder, INSTANCE, for FourFieldRecord, registering descriptors for
 * tags 1 to 4 when the class loads; its method casts both arguments and then throws.
 */
package app.encoders;

public final class BindingModuleFive implements ka.c_2 {
  public static final BindingModuleFive INSTANCE = new BindingModuleFive();

  static {
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(4, ComponentLifetime.DEFAULT)));
  }

  @Override
  public final void a(Object object, Object encoderContext) {
    // A wrong argument type fails here with ClassCastException instead of the
    // NullPointerException.
    FourFieldRecord value = (FourFieldRecord) object;
    ka.d_2 ctx = (ka.d_2) encoderContext;
    // Encoding is unsupported and always fails.
    throw null;
  }

}
