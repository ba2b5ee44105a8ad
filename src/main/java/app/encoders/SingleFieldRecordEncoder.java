/*
 * Publishes INSTANCE as the ka.c_2 encoder for SingleFieldRecord, building one descriptor for tag
 * 1 at class load; its method casts, then throws.
 */
package app.encoders;

public final class SingleFieldRecordEncoder implements ka.c_2 {
  public static final SingleFieldRecordEncoder INSTANCE = new SingleFieldRecordEncoder();

  static {
    FieldDescriptors.create(PropertyMaps.of(EncodableMarker.class, new ComponentConfig(1, ComponentLifetime.DEFAULT)));
  }

  @Override
  public final void a(Object object, Object encoderContext) {
    SingleFieldRecord value = (SingleFieldRecord) object;
    ka.d_2 ctx = (ka.d_2) encoderContext;
    // Encoding is unsupported and always fails.
    throw null;
  }

}
