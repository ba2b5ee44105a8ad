package measurement;

/**
 * The session of the measurement service: the app id it runs for, if known.
 */
public final class MeasurementSession {
    public String appId;

    /**
     * Null while the app id is not known.
     */
    public final String id() {
        return appId;
    }
}
