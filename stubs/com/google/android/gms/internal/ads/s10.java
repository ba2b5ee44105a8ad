/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.SettingsStore uses:
 * the SDK's settings config; no member is called.
 */
package com.google.android.gms.internal.ads;

public class s10 {
}
