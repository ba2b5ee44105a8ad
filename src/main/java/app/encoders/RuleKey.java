/*
 * Declares a final class overriding equals and hashCode, with no fields.
 */
package app.encoders;

public final class RuleKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
