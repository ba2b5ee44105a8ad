package com.daldaro.hotgossip;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import li.b_2;

/**
 * Posts one NetworkAvailableEvent for each network that becomes available, so several networks
 * post several events.
 */
public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(@NonNull Network network) {
        super.onAvailable(network);

        b_2.b().e(new GossipApplication.NetworkAvailableEvent());
    }
}
