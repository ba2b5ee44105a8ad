/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * an adapter found by name; b is the adapter, c its init listener.
 */
package com.google.android.gms.internal.ads;

public class wy0 {
    public Object b;
    public Object c;
}
