/*
 * Publishes INSTANCE as the ka.c_2 encoder for ThreeFieldDetails, building descriptors for tags 1
 * to 3 once at class load; its method casts, then throws.
 */
package app.encoders;

public final class ThreeFieldDetailsEncoder implements ka.c_2 {
  public static final ThreeFieldDetailsEncoder INSTANCE = new ThreeFieldDetailsEncoder();

  static {
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(3, ComponentLifetime.DEFAULT)));
  }

  @Override
  public final void a(Object object, Object encoderContext) {
    // A mismatched argument fails here with ClassCastException, before the NullPointerException.
    ThreeFieldDetails value = (ThreeFieldDetails) object;
    ka.d_2 ctx = (ka.d_2) encoderContext;
    // Encoding is unsupported and always fails.
    throw null;
  }

}
