/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * the detail of an error event: the event, the exception and a kind.
 */
package com.google.android.gms.internal.ads;

public class os {
    public final qc2 event;
    public final Exception exception;
    public final int kind;

    public os(qc2 event, Exception exception, int kind) {
        this.event = event;
        this.exception = exception;
        this.kind = kind;
    }
}
