package installations;

import org.json.JSONObject;

/**
 * A JSON object; get gives null for a missing name.
 */
public final class JsonMap {
    public final JSONObject object;

    public JsonMap(JSONObject object) {
        this.object = object;
    }

    public final JsonValue get(String name) {
        Object value = object.opt(name);
        // opt gives null only for a missing name; a JSON null comes back as JSONObject.NULL inside
        // a JsonValue.
        return value == null ? null : new JsonValue(value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
