/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served): the holder whose field z
 * app.encoders.RuleHolder reads.
 */
package com.google.android.gms.internal.ads;

public class zc2 {
    public Object z;
}
