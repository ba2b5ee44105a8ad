/*
 * Keeps one shared map of flag values; each lookup returns the stored value, or that flag's
 * defaultValue when the flag has no entry.
 */
package ads.client;

import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.nj;

import java.util.HashMap;

/**
 * The ads SDK's flag values; a flag never set has its default.
 */
public final class AdConfigHolder {
    public static final AdConfigHolder instance = new AdConfigHolder();

    public final Config config = new Config();

    public static final class Config {
        public final HashMap values = new HashMap();

        public final Object get(jj flag) {
            // Because the test is containsKey, a stored null wins over the default.
            return values.containsKey(flag) ? values.get(flag) : flag.defaultValue;
        }

        public final Object get(nj flag) {
            return values.containsKey(flag) ? values.get(flag) : flag.defaultValue;
        }
    }
}
