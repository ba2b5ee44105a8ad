/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * the listener told when an adapter is initialized.
 */
package com.google.android.gms.internal.ads;

public interface zz0 {
}
