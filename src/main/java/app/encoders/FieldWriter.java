package app.encoders;

import encoding.FieldDescriptor;

import java.io.IOException;

/**
 * Writes one field's value; strict decides whether a value it cannot write is an error.
 */
public interface FieldWriter {
    void writeValue(FieldDescriptor field, Object value, boolean strict) throws IOException;

    /**
     * The int form lets callers write a value without boxing it.
     */
    void writeInt(FieldDescriptor field, int value, boolean strict) throws IOException;
}
