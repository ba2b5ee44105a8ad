/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * the state of a method lookup: class loader c, key e, and d.
 */
package com.google.android.gms.internal.ads;

public class kc_2 {
    public ClassLoader c;
    public byte[] e;
    public Object d;
}
