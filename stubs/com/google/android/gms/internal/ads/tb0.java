/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * an ad web view; z.k0(name, data) calls a function of its page.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class tb0 {
    public tb0 z;

    public void k0(String function, JSONObject data) {
    }
}
