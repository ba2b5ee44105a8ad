/*
 * Shared fallback ka.c_2; its a method always throws EncodingException naming the value's class.
 */
package app.encoders;

import com.google.firebase.encoders.EncodingException;

public final class UnknownTypeEncoder implements ka.c_2 {
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void a(Object obj, Object obj2) {
        ka.d_2 context = (ka.d_2) obj2;
        // For anonymous or local classes getCanonicalName returns null, so the message ends with
        // the text null.
        throw new EncodingException("Couldn't find encoder for type "
                .concat(String.valueOf(obj.getClass().getCanonicalName())));
    }
}
