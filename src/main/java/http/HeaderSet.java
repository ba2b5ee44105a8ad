package http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers of a request, by name, in the order they were added.
 */
public final class HeaderSet {
    public final Map headers;

    public HeaderSet(Map headers) {
        // A read-only view; build passes a fresh copy, so later adds to the Builder do not reach
        // it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    public static final class Builder {
        public final LinkedHashMap headers = new LinkedHashMap();

        public final Builder add(String name, String value) {
            // A name added again replaces its value but keeps its first position.
            headers.put(name, value);
            return this;
        }

        public final HeaderSet build() {
            return new HeaderSet(new LinkedHashMap(headers));
        }
    }
}
