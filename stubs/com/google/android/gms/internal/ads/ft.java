/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name ads.client.AdapterProvider uses:
 * the adapter creator; no member is called.
 */
package com.google.android.gms.internal.ads;

public interface ft {
}
