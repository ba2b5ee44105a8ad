package app.encoders;

/**
 * Collects the parts of a PairHolder before it is built.
 */
public final class PairBuilder {
    public RuleHolder primary;
    /**
     * Boxed Long so an unset id stays null, apart from an id of 0.
     */
    public Long primaryId;
    public SecondaryPart secondary;
    public Long secondaryId;
    public TertiaryPart tertiary;
    public Long tertiaryId;
}
