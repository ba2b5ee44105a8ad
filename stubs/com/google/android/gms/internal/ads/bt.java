/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * an adapter status: a is its list of entries (at).
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public class bt {
    public List a;
}
