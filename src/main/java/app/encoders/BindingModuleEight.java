/*
 * Registers seven field descriptors when the class loads and exposes one shared instance,
 * INSTANCE, as the ka.c_2 encoder for SevenFieldRecord; its single method casts both arguments and
 * then throws.
 */
package app.encoders;

public final class BindingModuleEight implements ka.c_2 {
  public static final BindingModuleEight INSTANCE = new BindingModuleEight();

  static {
    // Runs once at class initialization, calling FieldDescriptors.create for tags 1 through 7,
    // each paired with ComponentLifetime.DEFAULT.
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(4, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(5, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(6, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(7, ComponentLifetime.DEFAULT)));
  }

  @Override
  public final void a(Object object, Object encoderContext) {
    // An argument of another type fails here with ClassCastException; null passes the cast and
    // reaches the NullPointerException below.
    SevenFieldRecord value = (SevenFieldRecord) object;
    ka.d_2 ctx = (ka.d_2) encoderContext;
    // Encoding is unsupported and always fails.
    throw null;
  }

}
