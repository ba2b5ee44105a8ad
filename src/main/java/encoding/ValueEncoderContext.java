package encoding;

import java.io.IOException;

/**
 * Receives the single value a value encoder writes.
 */
public interface ValueEncoderContext {
    /**
     * One add per value; the overload chosen gives the string or boolean form.
     */
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
