package measurement;

/**
 * A stored text value, null when unset.
 */
public final class StringPreference {
    public String value;

    public final String get() {
        return value;
    }

    /**
     * Setting null makes the value unset again.
     */
    public final void set(String value) {
        this.value = value;
    }
}
