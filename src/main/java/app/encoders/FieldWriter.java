package app.encoders;

import java.io.IOException;

/**
 * Writes one field's value; strict decides whether a value it cannot write is an error.
 */
public interface FieldWriter {
    void writeValue(ka.b_2 field, Object value, boolean strict) throws IOException;

    void writeInt(ka.b_2 field, int value, boolean strict) throws IOException;
}
