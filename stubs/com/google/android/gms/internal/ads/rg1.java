/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * c is told a key by n.
 */
package com.google.android.gms.internal.ads;

public class rg1 {
    public Target c;

    public interface Target {
        void n(String key);
    }
}
