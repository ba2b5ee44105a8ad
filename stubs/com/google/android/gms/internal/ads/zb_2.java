/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * b(text, key) reads a hidden name; the SDK's reader is not here, so it always
 * fails with zzart.
 */
package com.google.android.gms.internal.ads;

public final class zb_2 {

    public static byte[] b(String text, byte[] key) throws zzart {
        throw new zzart();
    }
}
