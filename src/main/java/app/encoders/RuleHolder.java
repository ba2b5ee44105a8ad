/*
 * Wraps a single Payload taken from a zc2 source, with equality and hashing driven by that one
 * field.
 */
package app.encoders;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.ads.zc2;

import java.util.Arrays;

public final class RuleHolder {
    public final Payload rule;

    public RuleHolder(zc2 source) {
        // Fails with ClassCastException if source.z is not a Payload.
        this.rule = (Payload) source.z;
    }

    /**
     * Matches on identity first, then compares rule with a null-tolerant Objects.equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RuleHolder)) {
            return false;
        }
        RuleHolder RuleHolder = (RuleHolder) obj;
        return Objects.equal(this.rule, RuleHolder.rule) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Nulls hash to 0. A null rule, for example, gives 31 to the fourth power, which is
        // 923521.
        return Arrays.hashCode(new Object[]{this.rule, null, null, null});
    }
}
