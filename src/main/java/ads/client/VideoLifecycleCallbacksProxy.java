package ads.client;

import android.os.IBinder;

/**
 * VideoLifecycleCallbacks in another process, reached through its binder.
 */
public final class VideoLifecycleCallbacksProxy implements VideoLifecycleCallbacks {
    public final IBinder remote;

    public VideoLifecycleCallbacksProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the wrapped binder so it can be passed across again unchanged.
        return remote;
    }
}
