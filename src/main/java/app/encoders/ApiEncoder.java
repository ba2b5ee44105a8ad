/*
 * Encodes an ApiHolder by adding its api value to an ObjectEncoderContext under one descriptor
 * named "api". Static fields initialize in textual order, so INSTANCE exists before apiField is
 * set. The descriptor is then built once, and every encode call through the shared INSTANCE reuses
 * it.
 */
package app.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ApiEncoder implements ObjectEncoder {

    public static final ApiEncoder INSTANCE = new ApiEncoder();
    public static final FieldDescriptor apiField;

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        HashMap map = ComponentRegistrar.mapOfComponent(y, new ComponentConfig(1, def));
        // Copies the returned map into a new HashMap and wraps it read-only, so later changes to
        // the returned map do not reach the descriptor.
        apiField = new FieldDescriptor("api", Collections.unmodifiableMap(new HashMap(map)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ApiHolder obj = (ApiHolder) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        ApiModel api = obj.api;
        encoderContext.add(apiField, api);
    }
}
