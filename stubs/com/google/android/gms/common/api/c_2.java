/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient as the decompiled files name it:
 * a_2 is ConnectionCallbacks (s0 connected, r0 suspended), b_2 OnConnectionFailedListener (e0).
 */
package com.google.android.gms.common.api;

public class c_2 {

    public void connect() {
    }

    public interface a_2 {
        void r0(int cause);

        void s0();
    }

    public interface b_2 {
        void e0(connection.ConnectResult result);
    }
}
