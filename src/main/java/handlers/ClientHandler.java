package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler a client's work runs on.
 */
public class ClientHandler extends Handler {

    public ClientHandler(Looper looper) {
        // Bound to the given looper; messages run on that looper's thread.
        super(looper);
    }
}
