/*
 * Copies three parts and their Long ids from a PairBuilder into final fields, so reassigning
 * builder fields afterward leaves the holder unchanged.
 */
package app.encoders;

public final class PairHolder {
    public final RuleHolder primary;
    public final Long primaryId;
    public final SecondaryPart secondary;
    public final Long secondaryId;
    public final TertiaryPart tertiary;
    public final Long tertiaryId;

    public PairHolder(PairBuilder builder) {
        this.primary = builder.primary;
        this.primaryId = builder.primaryId;
        this.secondary = builder.secondary;
        this.secondaryId = builder.secondaryId;
        this.tertiary = builder.tertiary;
        this.tertiaryId = builder.tertiaryId;
    }
}
