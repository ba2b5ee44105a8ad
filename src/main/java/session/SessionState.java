package session;

/**
 * The status of a session, as a number; 6 is final.
 */
public final class SessionState {
    /**
     * Starts at 0 until a status is set.
     */
    public int status;
}
