/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served): the http client a
 * app.di.SettingsBundle holds. No member is called.
 */
package com.google.android.gms.internal.ads;

public class m6_2 {
}
