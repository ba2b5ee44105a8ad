/*
 * Holds the background timestamp flag, which is off when nothing is stored.
 */
package measurement;

public final class MeasurementFlags {
    public static final ConfigFlag backgroundTimestampFlag = new ConfigFlag("background_timestamp", Boolean.FALSE);
}
