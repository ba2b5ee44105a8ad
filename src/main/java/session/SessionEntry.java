package session;

/**
 * A session as the manager keeps it.
 */
public final class SessionEntry {
    /**
     * Each entry's state is made with it and never replaced.
     */
    public final SessionState state = new SessionState();
}
