/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name app.ads.ActionTask uses:
 * a group of runnables chosen by index; the bodies are the SDK's, so run does
 * nothing here.
 */
package com.google.android.gms.internal.ads;

public final class tg_2 implements Runnable {
    public final Object target;
    public final int index;
    public final Object result;

    public tg_2(Object target, int index, Object result) {
        this.target = target;
        this.index = index;
        this.result = result;
    }

    @Override
    public void run() {
    }
}
