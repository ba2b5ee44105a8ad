package auth;

/**
 * The sign-in service: signIn starts a sign-in, disconnect ends the connection.
 */
public interface SignInApi {
    /**
     * The callbacks type is from the signin package.
     */
    void signIn(signin.SignInCallbacks callbacks);

    void disconnect();
}
