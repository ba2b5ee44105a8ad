/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * a method looked up by its stored names b and c and parameter types e; d is the
 * method once found, f counts down when the lookup ends.
 */
package com.google.android.gms.internal.ads;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class wd_2 {
    public kc_2 a;
    public String b;
    public String c;
    public Method d;
    public Class[] e;
    public final CountDownLatch f = new CountDownLatch(1);
}
