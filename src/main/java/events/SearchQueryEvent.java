package events;

/** Posted sticky to open the search screen on a query. */
public final class SearchQueryEvent {
    /**
     * Posted sticky, so a screen that registers later still receives the query.
     */
    public final String query;

    public SearchQueryEvent(String query) {
        this.query = query;
    }
}
