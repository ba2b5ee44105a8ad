package app.encoders;

/**
 * Putting an instance in a HashMap or HashSet throws NullPointerException.
 */
public final class KeyWrapper {
    // Equality and hashing are unsupported and always fail.
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
