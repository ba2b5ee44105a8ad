/*
 * Dispatches on type to one of six actions on target. Type 0 sets the ad loader's state to 4 and
 * loads again, 1 releases a banner view, and 2 pauses the remote ad manager of an ad view. Type 3
 * fails a privacy form load callback with code 3, 4 clears a controller's callback and reloads it,
 * and any other value stops the service held by a ServiceHolder.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.zw;
import com.google.android.gms.internal.consent_sdk.zzi;

import ads.client.AdPauseable;
import ads.client.RemoteAdView;

import com.google.android.gms.internal.consent_sdk.PrivacyForm;

import com.google.android.gms.internal.ads.AdContainer;
import com.google.android.gms.internal.ads.AdController;

import com.google.android.gms.internal.ads.Service;
import com.google.android.gms.internal.ads.ServiceHolder;

import com.google.android.gms.ads.BaseAdView;

public final class AdTask implements Runnable {
    public final int type;
    public final Object target;

    public AdTask(int n10, Object target) {
        this.type = n10;
        this.target = target;
    }

    @Override
    public final void run() {
        BaseAdView adViewWrapper;
        int n10 = this.type;
        if (n10 != 0) {
            if (n10 != 1) {
                if (n10 != 2) {
                    if (n10 != 3) {
                        if (n10 != 4) {
                            Service service;
                            Object object = this.target;
                            // Reading and stopping the service under the holder's lock makes the
                            // two one step for any other code that synchronizes on the same lock;
                            // a null service is skipped.
                            synchronized (((ServiceHolder) object).lock) {
                                service = ((ServiceHolder) object).service;
                                if (service != null) {
                                    service.stop();
                                }
                                return;
                            }
                        } else {
                            AdController controller = ((AdContainer) this.target).controller;
                            // The callback is cleared before reload, so the reload runs without
                            // it.
                            controller.callback = null;
                            controller.reload();
                            return;
                        }
                    } else {
                        ((PrivacyForm.LoadCallback) this.target).onFailure(new zzi(3, "Privacy options form is being loading. Please try again later.").a());
                        return;
                    }
                }
                adViewWrapper = (BaseAdView) this.target;
                // An IllegalStateException here is reported through zw under the tag
                // "BaseAdView.pause" rather than thrown to the caller.
                try {
                    RemoteAdView remoteAdView = adViewWrapper.remoteAdView;
                    remoteAdView.getClass();
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        AdPauseable manager = remoteAdView.manager;
                        // With no manager the pause does nothing; a RemoteException from the
                        // manager is only logged.
                        if (manager != null) {
                            manager.pause();
                        }
                    } catch (RemoteException remoteException) {
                        l20.i("#007 Could not call remote method.", remoteException);
                    }
                    return;
                }
                catch (IllegalStateException illegalStateException) {
                    zw.a(adViewWrapper.getContext()).c("BaseAdView.pause", illegalStateException);
                    return;
                }
            }
            ((BannerView) this.target).release();
            return;
        }
        AdLoader adLoader = (AdLoader) this.target;
        // State is set to 4 before load is called, so load sees the new state.
        adLoader.state = 4;
        adLoader.load();
    }
}
