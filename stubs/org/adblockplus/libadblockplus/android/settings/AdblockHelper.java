/*
 * Stand-in for the adblockplus library's AdblockHelper (the library is not served): it is never
 * initialised and its provider reports no engine (null).
 */
package org.adblockplus.libadblockplus.android.settings;

import org.adblockplus.libadblockplus.android.AdblockEngineProvider;

public final class AdblockHelper {
    private static final AdblockHelper instance = new AdblockHelper();

    private final AdblockEngineProvider provider = () -> null;

    public static AdblockHelper get() {
        return instance;
    }

    /** Starting the engine: there is none here, so it stays uninitialised. */
    public void init(android.content.Context context) {
    }

    /**
     * Stays false even after init, unlike the library's AdblockHelper.
     */
    public boolean isInit() {
        return false;
    }

    public AdblockEngineProvider getProvider() {
        return provider;
    }
}
