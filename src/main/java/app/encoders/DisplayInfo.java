/*
 * Empty final class; DisplayInfoEncoder casts its encode value to it.
 */
package app.encoders;

public final class DisplayInfo {
}
