package common;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static void checkMainThread(String message) {
        Preconditions.checkMainThread(message);
    }
}
