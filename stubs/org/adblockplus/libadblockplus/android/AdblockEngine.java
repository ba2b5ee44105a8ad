/*
 * Stand-in for the adblockplus library's filter engine (the library is not served). No instance is
 * ever made: AdblockHelper's provider reports none.
 */
package org.adblockplus.libadblockplus.android;

public interface AdblockEngine {
    void onLowMemory();
}
