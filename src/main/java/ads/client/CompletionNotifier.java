package ads.client;

import com.google.android.gms.internal.ads.gr;

/**
 * Holds the listener told when the ads SDK has finished starting, or null.
 */
public final class CompletionNotifier {
    /**
     * A plain field: setting it again keeps only the last listener.
     */
    public gr listener;
}
