/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a native ad view's callbacks: its JSON (b, a_7), a click (l), a touch (c).
 */
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface qi0 {
    JSONObject b();

    JSONObject a_7();

    void l();

    void c(MotionEvent event);
}
