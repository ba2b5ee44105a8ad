/*
 * Stand-in for play-services-basement's Preconditions under the shrunk name app.ads.ActionTask
 * uses; it calls the served Preconditions.
 */
package w6;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }
}
