/*
 * Exposes INSTANCE as the ka.c_2 encoder for TwoFieldEntry, building descriptors for tags 1 and 2
 * at class load; its method casts and then throws.
 */
package app.encoders;

public final class TwoFieldEntryEncoder implements ka.c_2 {
  public static final TwoFieldEntryEncoder INSTANCE = new TwoFieldEntryEncoder();

  static {
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(2, ComponentLifetime.DEFAULT)));
  }

  @Override
  public final void a(Object object, Object encoderContext) {
    // Wrong-typed input fails here with ClassCastException.
    TwoFieldEntry value = (TwoFieldEntry) object;
    ka.d_2 ctx = (ka.d_2) encoderContext;
    // Encoding is unsupported and always fails.
    throw null;
  }

}
