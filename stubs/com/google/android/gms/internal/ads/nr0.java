/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * b.a.a(a, false) tells its owner about a.
 */
package com.google.android.gms.internal.ads;

public class nr0 {
    public Object a;
    public Owner b;

    public static class Owner {
        public Target a;
    }

    public interface Target {
        void a(Object value, boolean flag);
    }
}
