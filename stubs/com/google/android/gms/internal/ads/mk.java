/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name ads.client.StubAdLoader uses:
 * an ad configuration; no member is called.
 */
package com.google.android.gms.internal.ads;

public class mk {
}
