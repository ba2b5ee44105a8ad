package gms.api;

import android.os.Handler;

/**
 * Runs the API connections on its handler.
 */
public final class ApiManager {
    /**
     * Work for the connections is posted to this handler's thread.
     */
    public final Handler handler;

    public ApiManager(Handler handler) {
        this.handler = handler;
    }
}
