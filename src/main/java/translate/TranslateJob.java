package translate;

/**
 * A translation job; execute runs it.
 */
public interface TranslateJob {
    /**
     * Returns nothing and throws no checked exception, so outcomes must be reported some other
     * way.
     */
    void execute();
}
