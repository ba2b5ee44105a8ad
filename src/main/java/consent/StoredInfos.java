package consent;

import java.util.Map;

/**
 * The stored consent infos, as a map.
 */
public interface StoredInfos {
    /**
     * A raw Map; its key and value types are not fixed here.
     */
    Map toMap();
}
