/*
 * Posts a NetworkAvailableEvent on the default EventBus whenever a network matching the registered
 * request becomes available.
 */
package com.daldaro.hotgossip;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(@NonNull Network network) {
        super.onAvailable(network);

        EventBus.getDefault().post(new GossipApplication.NetworkAvailableEvent());
    }
}
