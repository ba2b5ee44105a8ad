package gms.api;

import java.util.Set;

/**
 * Takes the result of a sign-in: the account accessor and scopes, or the failure.
 */
public final class SignInResultHandler implements ClientCallbacks {
    public com.google.android.gms.common.api.a_2.e_2 client;
    public boolean connected;
    public common.AccountAccessor accountAccessor;
    public Set scopes;
    public connection.ConnectResult failure;

    public final void reportFailure(connection.ConnectResult result) {
        // Only records the result; connected and the other fields are left as they were.
        this.failure = result;
    }
}
