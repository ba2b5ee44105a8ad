package encoding;

import java.io.IOException;

/**
 * Writes the fields of value into context, an ObjectEncoderContext.
 */
public interface ObjectEncoder {
    /**
     * context is typed Object; it is an ObjectEncoderContext and must be cast.
     */
    void encode(Object value, Object context) throws IOException;
}
