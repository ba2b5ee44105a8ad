/*
 * Stand-in for com.google.firebase.encoders.ValueEncoderContext under the name
 * app.encoders.ValueEncoderContext implements: b adds a String, c a boolean.
 */
package ka;

import java.io.IOException;

public interface f_2 {
    f_2 b(String value) throws IOException;

    f_2 c(boolean value) throws IOException;
}
