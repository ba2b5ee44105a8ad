/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * an error event; no member is called.
 */
package com.google.android.gms.internal.ads;

public class qc2 {
}
