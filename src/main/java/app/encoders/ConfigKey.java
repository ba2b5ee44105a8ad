package app.encoders;

/**
 * Key class declaring only final overrides of equals and hashCode.
 */
public final class ConfigKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
