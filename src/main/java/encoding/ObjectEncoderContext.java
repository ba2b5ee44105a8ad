package encoding;

import java.io.IOException;

/**
 * Receives the fields an ObjectEncoder writes, one add per field.
 */
public interface ObjectEncoderContext {
    /**
     * Returns a context, so several fields can be added in a chain.
     */
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
