package com.daldaro.hotgossip;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.internal.ads.zc2;

public class GossipApplication_LifecycleAdapter implements GeneratedAdapter {
    public final GossipApplication application;

    public GossipApplication_LifecycleAdapter(GossipApplication application) {
        this.application = application;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, zc2 logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are ignored; no method here observes every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.c("onAppBackgrounded")) {
                application.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.c("onAppForegrounded")) {
                application.onAppForegrounded();
            }
            return;
        }
    }
}
