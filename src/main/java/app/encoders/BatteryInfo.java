/*
 * Empty final class; BatteryInfoEncoder casts its encode value to it.
 */
package app.encoders;

public final class BatteryInfo {
}
