package signin;

/**
 * The answer to a sign-in: its outcome and the account resolution.
 */
public final class SignInResponse {
    /**
     * Both fields are null until they are filled in.
     */
    public connection.ConnectResult connectionResult;
    public common.ResolveAccountResponse resolveAccountResponse;
}
