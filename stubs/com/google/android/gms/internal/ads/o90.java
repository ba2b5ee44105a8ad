/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * the rewarded-ads initializer: its context z, adapter source C, and B.a.B, the
 * reference that holds a value once adapters may be initialized.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import org.json.JSONObject;

public class o90 {
    public Context z;
    public State B;
    public AdapterSource C;

    public static class State {
        public ll0 a;
    }

    public interface AdapterSource {
        wy0 a(String adapterName, JSONObject options) throws zzfds;
    }
}
