package app.ads;

import android.content.Context;

/**
 * Loads the in-app preview of an ad unit: load runs ActionTask 0 for it on a background thread.
 */
public final class AdLoader {
    public final Context context;
    public final String adUnitId;
    public final String adFormat;
    public int state;

    public AdLoader(Context context, String adUnitId, String adFormat) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    /**
     * Returns at once. Each call starts a new thread, so two calls start two loads.
     */
    public final void load() {
        new Thread(new ActionTask(0, this)).start();
    }
}
