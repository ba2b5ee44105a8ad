/*
 * Empty final class; NetworkInfoEncoder casts its encode value to it.
 */
package app.encoders;

public final class NetworkInfo {
}
