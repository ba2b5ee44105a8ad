package session;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The sessions by id.
 */
public final class SessionManager {
    public final HashMap sessions = new HashMap();

    /** The suffix of a bundle's keys: ":" and the name of what the bundle is about. */
    public static String keyFor(Bundle bundle) {
        // For example, name "x" gives ":x", and a bundle with no name gives ":null".
        return ":" + bundle.getString("name");
    }
}
