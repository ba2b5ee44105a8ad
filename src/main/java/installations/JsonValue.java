package installations;

import org.json.JSONObject;

/**
 * A parsed JSON value; asMap and asString fail with ClassCastException on another kind of value.
 */
public final class JsonValue {
    public final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    public final JsonMap asMap() {
        return new JsonMap((JSONObject) value);
    }

    public final String asString() {
        return (String) value;
    }

    @Override
    public String toString() {
        // A null value prints as "null". asString returns null for it, since casting null passes.
        return String.valueOf(value);
    }
}
