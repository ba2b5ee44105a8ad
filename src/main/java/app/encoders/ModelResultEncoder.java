/*
 * Encodes a ModelResult as three named fields, modelType, isSuccessful and modelName, through an
 * ObjectEncoderContext. The descriptors are built once in the static initializer, each from a
 * ComponentConfig numbered 1, 2 or 3. encode adds them in that same order.
 */
package app.encoders;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ModelResultEncoder implements ObjectEncoder {

    public static final ModelResultEncoder INSTANCE = new ModelResultEncoder();
    public static final FieldDescriptor isSuccessfulField;
    public static final FieldDescriptor modelNameField;
    public static final FieldDescriptor modelTypeField;

    static {
        Class y = FieldMarker.class;
        ComponentLifetime def = ComponentLifetime.DEFAULT;
        HashMap map1 = ComponentRegistrar.mapOfComponent(y, new ComponentConfig(1, def));
        // Each descriptor copies its map into a new HashMap wrapped read-only, so later changes to
        // the returned map do not reach the descriptor.
        modelTypeField = new FieldDescriptor("modelType", Collections.unmodifiableMap(new HashMap(map1)));

        Class y2 = FieldMarker.class;
        ComponentLifetime def2 = ComponentLifetime.DEFAULT;
        HashMap map2 = ComponentRegistrar.mapOfComponent(y2, new ComponentConfig(2, def2));
        isSuccessfulField = new FieldDescriptor("isSuccessful", Collections.unmodifiableMap(new HashMap(map2)));

        Class y3 = FieldMarker.class;
        ComponentLifetime def3 = ComponentLifetime.DEFAULT;
        HashMap map3 = ComponentRegistrar.mapOfComponent(y3, new ComponentConfig(3, def3));
        modelNameField = new FieldDescriptor("modelName", Collections.unmodifiableMap(new HashMap(map3)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Wrong argument types throw ClassCastException here.
        ModelResult obj = (ModelResult) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Dereferences obj, so a null value throws NullPointerException before any field is added
        // to the context.
        obj.getClass();
        encoderContext.add(modelTypeField, obj.modelType);
        encoderContext.add(ModelResultEncoder.isSuccessfulField, obj.isSuccessful);
        encoderContext.add(modelNameField, obj.modelName);
    }
}
