/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * q(value) takes a value (go1).
 */
package com.google.android.gms.internal.ads;

public interface ar1 {
    void q(go1 value);
}
