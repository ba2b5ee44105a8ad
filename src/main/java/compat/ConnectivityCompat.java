package compat;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

public final class ConnectivityCompat {

    /** The default network, or null before API 23 where it can't be asked for. */
    public static Network getActiveNetwork(ConnectivityManager manager) {
        // getActiveNetwork exists only from API 23; calling it earlier would fail at run time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? manager.getActiveNetwork() : null;
    }
}
