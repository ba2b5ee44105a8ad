/*
 * Accepts exactly one value and forwards it to a FieldWriter under currentField. A second add of
 * either kind throws EncodingException; valueWritten is public, and nothing here clears it.
 */
package app.encoders;

import com.google.firebase.encoders.EncodingException;

import encoding.FieldDescriptor;

import java.io.IOException;

public final class ValueEncoderContext implements encoding.ValueEncoderContext {

    /**
     * The caller sets this before add; each write passes it unchanged, together with strict.
     */
    public FieldDescriptor currentField;
    public final FieldWriter objectEncoder;
    public boolean strict = false;
    public boolean valueWritten = false;

    public ValueEncoderContext(FieldWriter objectEncoder) {
        this.objectEncoder = objectEncoder;
    }

    @Override
    public final encoding.ValueEncoderContext add(String str) throws IOException {
        if (!this.valueWritten) {
            // The flag is set before writing, so if writeValue throws, a retry still counts as a
            // second value.
            this.valueWritten = true;
            this.objectEncoder.writeValue(this.currentField, str, this.strict);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final encoding.ValueEncoderContext add(boolean z10) throws IOException {
        if (!this.valueWritten) {
            this.valueWritten = true;
            // Booleans are written as ints: true becomes 1 and false becomes 0.
            this.objectEncoder.writeInt(this.currentField, z10 ? 1 : 0, this.strict);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

}
