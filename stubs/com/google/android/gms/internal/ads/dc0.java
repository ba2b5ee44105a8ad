/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served): the holder whose field A
 * app.encoders.ApiHolder reads.
 */
package com.google.android.gms.internal.ads;

public class dc0 {
    public Object A;
}
