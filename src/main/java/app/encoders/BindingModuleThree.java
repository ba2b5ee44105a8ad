/*
 * Offers a shared ka.c_2 encoder for ThreeFieldEntry via INSTANCE, with descriptors for tags 1, 2
 * and 3 built once at class load; its method casts, then throws.
 */
package app.encoders;

public final class BindingModuleThree implements ka.c_2 {
  public static final BindingModuleThree INSTANCE = new BindingModuleThree();

  static {
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
  }

  @Override
  public final void a(Object object, Object encoderContext) {
    // A mismatched argument raises ClassCastException here, before the throw.
    ThreeFieldEntry value = (ThreeFieldEntry) object;
    ka.d_2 ctx = (ka.d_2) encoderContext;
    // Encoding is unsupported and always fails.
    throw null;
  }

}
