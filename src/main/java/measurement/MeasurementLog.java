/*
 * Writes messages to the Android log under the tag "Measurement"; each Level carries one fixed
 * priority.
 */
package measurement;

import android.util.Log;

/**
 * The service's log, one level per field.
 */
public final class MeasurementLog {
    public final Level verbose = new Level(Log.VERBOSE);
    public final Level debug = new Level(Log.DEBUG);
    public final Level info = new Level(Log.INFO);

    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public final void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        /**
         * Appends the value after a colon: value 5 with message "count" logs "count: 5".
         */
        public final void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
