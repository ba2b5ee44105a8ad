/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a failed pipeline step: z its target, A its value.
 */
package com.google.android.gms.internal.ads;

public class xe1 {
    public Object z;
    public Object A;
}
