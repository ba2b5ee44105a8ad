/*
 * Holds each value in the plain field of a small holder; set stores it and get reads it back, with
 * no conversion or check.
 */
package measurement;

/**
 * The service's stored values.
 */
public final class MeasurementPreferences {
    public final StringPreference referrer = new StringPreference();
    public final LongPreference referrerTime = new LongPreference();
    public final BooleanPreference backgroundedFlag = new BooleanPreference();

    public static final class LongPreference {
        /**
         * Reads 0 until set.
         */
        public long value;

        public final long get() {
            return value;
        }

        public final void set(long value) {
            this.value = value;
        }
    }

    public static final class BooleanPreference {
        public boolean value;

        public final void set(boolean value) {
            this.value = value;
        }
    }
}
