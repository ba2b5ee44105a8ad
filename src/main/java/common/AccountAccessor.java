package common;

import android.os.IInterface;

/**
 * Gives access to the signed-in account, possibly from another process.
 */
public interface AccountAccessor extends IInterface {

    /**
     * Nested only for its static marker field, which starts at 0.
     */
    class Stub {
        public static int marker;
    }
}
