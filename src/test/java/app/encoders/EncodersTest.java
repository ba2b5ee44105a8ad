package app.encoders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.internal.ads.dc0;

import encoding.FieldDescriptor;
import encoding.ObjectEncoderContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EncodersTest {

    /** Records each field as "name#tag" and its value. */
    static class RecordingContext implements ObjectEncoderContext {
        final List<String> fields = new ArrayList<>();
        final List<Object> values = new ArrayList<>();

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, Object value) {
            fields.add(field.name + "#" + ((ComponentConfig) field.properties.get(FieldMarker.class)).tag);
            values.add(value);
            return this;
        }
    }

    @Test
    public void apiEncoderWritesTheHoldersApi() throws Exception {
        dc0 source = new dc0();
        source.A = new ApiModel();
        RecordingContext context = new RecordingContext();
        ApiEncoder.INSTANCE.encode(new ApiHolder(source), context);
        assertEquals(Arrays.asList("api#1"), context.fields);
        assertEquals(Arrays.asList(source.A), context.values);
    }

    @Test
    public void modelResultEncoderWritesThreeFieldsInTagOrder() throws Exception {
        RecordingContext context = new RecordingContext();
        ModelResultEncoder.INSTANCE.encode(new ModelResult(), context);
        assertEquals(Arrays.asList("modelType#1", "isSuccessful#2", "modelName#3"), context.fields);
        assertArrayEquals(new Object[3], context.values.toArray());
    }

    @Test
    public void hashLookupMapFindsAndMissesKeys() {
        Object[] keysAndValues = {"a", 1, "b", 2, "c", 3};
        byte[] table = new byte[8];
        Arrays.fill(table, (byte) -1);
        for (int k = 0; k < keysAndValues.length; k += 2) {
            int slot = y8.t0_2.T(keysAndValues[k].hashCode()) & 7;
            while (table[slot] != -1) {
                slot = (slot + 1) & 7;
            }
            table[slot] = (byte) k;
        }
        HashLookupMap map = new HashLookupMap(3, table, keysAndValues);
        assertEquals(1, map.get("a"));
        assertEquals(2, map.get("b"));
        assertEquals(3, map.get("c"));
        assertNull(map.get("d"));
        assertNull(map.get(null));

        HashLookupMap single = new HashLookupMap(1, null, new Object[] {"k", "v"});
        assertEquals("v", single.get("k"));
        assertNull(single.get("x"));
    }
}
