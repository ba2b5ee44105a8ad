/*
 * Drives a sign-in connection. When connected it asks its sign-in client to sign in with itself as
 * the callback, on suspension it disconnects that client, and on failure it hands the result to
 * its callbacks cast to SignInResultHandler. The constructor sets neither client nor callbacks, so
 * both must be set before any of these fire. TaskRunnable kind 0 finishes the flow.
 */
package gms.api;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

public final class SignInClient extends signin.SignInCallbacks implements ConnectionCallbacks, ConnectionFailedListener {
    /**
     * One shared builder read from SignInDefaults when the class loads.
     */
    public static final auth.ClientBuilder DEFAULT_CLIENT_BUILDER = auth.SignInDefaults.clientBuilder;

    public final common.ClientSettings options;
    public final Handler handler;
    public final Set scopes;
    public final Context context;
    public final auth.ClientBuilder clientBuilder;
    public auth.SignInApi client;
    public ClientCallbacks callbacks;

    @Override
    public final void onConnectionFailed(connection.ConnectResult connectionResult) {
        ((SignInResultHandler) this.callbacks).reportFailure(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.client.disconnect();
    }

    @Override
    public final void onConnected() {
        this.client.signIn(this);
    }

    public SignInClient(Context context, handlers.ClientHandler handler, common.ClientSettings options) {
        this.context = context;
        this.handler = handler;
        this.options = options;
        // Scopes are read once from the settings; TaskRunnable kind 0 later passes them on to the
        // result handler.
        this.scopes = options.scopes;
        this.clientBuilder = SignInClient.DEFAULT_CLIENT_BUILDER;
    }
}
