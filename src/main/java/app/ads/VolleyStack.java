package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.s8_2;

/**
 * The HTTP stack of the ads request queue, for one app.
 */
public final class VolleyStack extends s8_2 {
    public final Context context;

    public VolleyStack(Context context) {
        // Holds the given context for as long as the stack lives.
        this.context = context;
    }
}
