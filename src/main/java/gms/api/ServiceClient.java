/*
 * Client that implements the e_2 interface and ServiceConnection. Its query methods return fixed
 * values: an empty scope set from b, false from k and o, 0 from l, an empty feature array from m
 * and null from n. The methods a and j accept their arguments and keep nothing.
 */
package gms.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

public final class ServiceClient implements com.google.android.gms.common.api.a_2.e_2,
        ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName component, IBinder service) {
        throw null;
    }

    @Override
    public final void a(ClientEventListener listener) {
    }

    @Override
    public final Set<Scope> b() {
        // Collections.emptySet is shared and immutable, so callers cannot add scopes to it.
        return Collections.emptySet();
    }

    @Override
    public final void c(String message) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean d() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final String e() {
        Preconditions.checkNotNull(null);
        throw null;
    }

    @Override
    public final void f() {
        throw null;
    }

    @Override
    public final void g(common.BaseClient.ProgressCallbacks callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean i() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final void j(common.AccountAccessor accessor, Set<Scope> scopes) {
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final int l() {
        return 0;
    }

    @Override
    public final connection.ApiFeature[] m() {
        // A new zero-length array on each call.
        return new connection.ApiFeature[0];
    }

    @Override
    public final String n() {
        return null;
    }

    @Override
    public final boolean o() {
        return false;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        throw null;
    }
}
