package installations;

/**
 * The installation with its refresh token, and its auth token with the time it expires.
 */
public final class InstallationState {
    public final Installation installation;
    public final String refreshToken;
    public final String authToken;
    /**
     * A point in time in milliseconds, not a lifetime: compare it with the current time to tell
     * whether authToken still holds.
     */
    public final long expiresAtMillis;

    public InstallationState(Installation installation, String refreshToken, String authToken, long expiresAtMillis) {
        this.installation = installation;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.expiresAtMillis = expiresAtMillis;
    }
}
