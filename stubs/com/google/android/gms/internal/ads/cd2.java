/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * an error reporter: G() makes an event, D(event, code, detail) reports it.
 */
package com.google.android.gms.internal.ads;

public class cd2 {

    public qc2 G() {
        return new qc2();
    }

    public void D(qc2 event, int code, os detail) {
    }
}
