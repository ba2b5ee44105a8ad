/*
 * Stand-in for ML Kit's translator (not served) under the name app.ads.ActionTask uses: B holds its
 * engine until released, D runs its tasks, F is told when it closes (w).
 */
package com.google.mlkit.nl.translate.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class TranslatorImpl {
    public final AtomicReference B = new AtomicReference();
    public Executor D;
    public CloseListener F;

    public interface CloseListener {
        void w();
    }
}
