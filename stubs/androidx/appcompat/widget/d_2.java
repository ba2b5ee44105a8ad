/*
 * Stand-in for an R8 outline (a collection helper R8 moved into androidx.appcompat.widget) under the
 * name the encoders call: d(map) is an unmodifiable copy of the map.
 */
package androidx.appcompat.widget;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class d_2 {

    public static Map d(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
