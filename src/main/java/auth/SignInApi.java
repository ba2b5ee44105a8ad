package auth;

/**
 * The sign-in service: signIn starts a sign-in, f disconnects.
 */
public interface SignInApi {
    void signIn(signin.SignInCallbacks callbacks);

    void f();
}
