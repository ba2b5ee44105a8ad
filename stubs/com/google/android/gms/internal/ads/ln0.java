/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a native ad view delegate: its JSON (q, o), its views by asset name (s), and
 * click and touch handling.
 */
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

import org.json.JSONObject;

public class ln0 {

    public JSONObject q() {
        return new JSONObject();
    }

    public JSONObject o() {
        return new JSONObject();
    }

    public Map s() {
        return null;
    }

    public void onClick(View view) {
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
