/*
 * Turns StateMonitor changes into message 1 on the owning ApiManager's handler, with the new state
 * boxed as a Boolean, so the change is handled on that handler's thread.
 */
package gms.api;

import android.os.Handler;

public final class ConnectionListener implements StateMonitor.Listener {
    public final ApiManager owner;

    public ConnectionListener(ApiManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(boolean state) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(state)));
    }
}
