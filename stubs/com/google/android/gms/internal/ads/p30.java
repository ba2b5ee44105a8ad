/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * a video player: c sends a command, b and g update its state, G tells whether it
 * plays.
 */
package com.google.android.gms.internal.ads;

public class p30 implements l30 {
    public boolean G;

    public void c(String command) {
    }

    public void b() {
    }

    public void g() {
    }
}
