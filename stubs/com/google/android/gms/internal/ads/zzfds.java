/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * the failure of one adapter's initialization.
 */
package com.google.android.gms.internal.ads;

public class zzfds extends Exception {

    public zzfds(Throwable cause) {
        super(cause);
    }
}
