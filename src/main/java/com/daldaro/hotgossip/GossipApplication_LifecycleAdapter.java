/*
 * Routes process lifecycle events to GossipApplication: ON_STOP calls onAppBackgrounded and
 * ON_START calls onAppForegrounded, each only if a given MethodCallsLogger approves the call;
 * other events do nothing.
 */
package com.daldaro.hotgossip;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GossipApplication_LifecycleAdapter implements GeneratedAdapter {
    public final GossipApplication application;

    public GossipApplication_LifecycleAdapter(GossipApplication application) {
        this.application = application;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler here listens for every event, so the any-event pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                application.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                application.onAppForegrounded();
            }
            return;
        }
    }
}
