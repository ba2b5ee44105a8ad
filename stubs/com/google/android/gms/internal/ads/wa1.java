/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * a source whose a() gives its value.
 */
package com.google.android.gms.internal.ads;

public interface wa1 {
    Object a();
}
