/*
 * Android Handler whose messages are delivered on the Looper given to the constructor.
 */
package app.encoders;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }
}
