/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.mlkit.TaggedHolder uses:
 * a group of runnables chosen by index; the bodies are the SDK's, so run does
 * nothing here.
 */
package com.google.android.gms.internal.ads;

public final class nb_2 implements Runnable {
    public final int index;
    public final Object target;

    public nb_2(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
