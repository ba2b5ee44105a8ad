package installations;

/**
 * An app installation, by its id.
 */
public final class Installation {
    /**
     * Kept as given; nothing here checks the id.
     */
    public final String id;

    public Installation(String id) {
        this.id = id;
    }
}
