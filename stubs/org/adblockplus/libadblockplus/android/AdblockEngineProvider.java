/*
 * Stand-in for the adblockplus library's engine provider (the library is not served); the one in
 * AdblockHelper answers no engine (null).
 */
package org.adblockplus.libadblockplus.android;

public interface AdblockEngineProvider {
    AdblockEngine getEngine();
}
