/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name ads.client.StubAdLoader uses:
 * an in-app purchase listener; no member is called.
 */
package com.google.android.gms.internal.ads;

public interface uy {
}
