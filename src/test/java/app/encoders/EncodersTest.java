/*
 * Checks ModelResultEncoder against a fake ObjectEncoderContext that records each field it
 * receives. The test can then compare field names, tags and values in the order the encoder wrote
 * them.
 */
package app.encoders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import encoding.FieldDescriptor;
import encoding.ObjectEncoderContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ModelType;

import org.junit.Test;

public class EncodersTest {

    /** Records each field as "name#tag" and its value. */
    static class RecordingContext implements ObjectEncoderContext {
        final List<String> fields = new ArrayList<>();
        final List<Object> values = new ArrayList<>();

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, Object value) {
            // Reads the tag from the ComponentConfig stored under FieldMarker in the descriptor's
            // properties. A descriptor without that entry makes this line throw a
            // NullPointerException.
            fields.add(field.name + "#" + ((ComponentConfig) field.properties.get(FieldMarker.class)).tag);
            values.add(value);
            // Returns itself, so chained add calls keep recording into the same two lists.
            return this;
        }
    }

    @Test
    public void modelResultEncoderWritesThreeFieldsInTagOrder() throws Exception {
        RecordingContext context = new RecordingContext();
        ModelResult result = new ModelResult();
        result.modelType = ModelType.TRANSLATE;
        result.isSuccessful = true;
        result.modelName = "en_de";
        ModelResultEncoder.INSTANCE.encode(result, context);
        assertEquals(Arrays.asList("modelType#1", "isSuccessful#2", "modelName#3"), context.fields);
        // The values line up with the fields by index: the first value belongs to modelType#1, and
        // so on.
        assertArrayEquals(new Object[]{ModelType.TRANSLATE, true, "en_de"}, context.values.toArray());
    }
}
