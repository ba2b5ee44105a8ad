/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * the adapter names a (a list) and parameter g of one adapter status entry.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public class at {
    public List a;
    public String g;
}
