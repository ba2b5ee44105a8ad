/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served): the config data a
 * app.di.SettingsBundle holds. No member is called.
 */
package com.google.android.gms.internal.ads;

public class f21 {
}
