/*
 * Parses the first JSON value in text, of any kind, with JSONTokener and wraps it in a JsonValue.
 */
package installations;

import com.google.android.gms.internal.mlkit_translate.zzcq;

import org.json.JSONException;
import org.json.JSONTokener;

public final class JsonParsing {

    /** Text that is not JSON throws zzcq. */
    public static JsonValue parse(String text) {
        try {
            return new JsonValue(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new zzcq(e);
        }
    }
}
