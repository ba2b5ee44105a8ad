/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served): the holder whose field A
 * app.encoders.ApiHolder reads, and the event logger (h logs an event with its trace) of
 * installations.InstallationsRestClient.
 */
package com.google.android.gms.internal.ads;

public class dc0 {
    public Object A;

    public void h(Object event, Object trace) {
    }
}
