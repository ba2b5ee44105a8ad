/*
 * Stand-in for com.google.android.gms.common.api.Api as the decompiled gms/api files name it: e_2
 * is Api.Client under its shrunk member names (the served Api.Client has other names).
 */
package com.google.android.gms.common.api;

import java.util.Set;

public final class a_2 {

    public interface e_2 {
        void a(gms.api.ClientEventListener listener);

        Set<Scope> b();

        void c(String message);

        boolean d();

        String e();

        void f();

        void g(common.BaseClient.ProgressCallbacks callbacks);

        boolean i();

        void j(common.AccountAccessor accessor, Set<Scope> scopes);

        boolean k();

        int l();

        connection.ApiFeature[] m();

        String n();

        boolean o();
    }
}
