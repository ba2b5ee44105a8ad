/*
 * Declares, with no bodies, every operation an ad view's manager offers: loading, showing and
 * refreshing an ad, pausing and resuming it, its listeners and handlers, its size, video
 * controller and extras. Several members come in set/get pairs of the same type, such as ad size,
 * ad listener, app event handler and wrapped view.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.uf_2;
import com.google.android.gms.internal.ads.uy;

import dynamic.WrappedObject;

/**
 * The ad manager service (IAdManager): everything an ad view asks of the ads SDK.
 */
public abstract class AdManagerStub {
    public abstract String getAdUnitId();
    public abstract void setAdSize(AdSizeConfig adSize);
    public abstract void destroy();
    public abstract String getResponseId();
    public abstract void setClickListener(ClickListener listener);
    public abstract void setPurchaseListener(uy listener);
    public abstract void setImmersiveMode(boolean enabled);
    /**
     * Unlike loadAd, this takes a RequestCallback and returns nothing.
     */
    public abstract void loadAdWithCallback(AdRequestParcel request, RequestCallback callback);
    public abstract void setManualImpressions(boolean enabled);
    public abstract void stopLoading();
    /**
     * Pairs with setWrappedView; the view travels as a WrappedObject.
     */
    public abstract WrappedObject getWrappedView();
    public abstract AppEventHandler getAppEventHandler();
    public abstract ResponseInfoHolder getResponseInfoHolder();
    public abstract String getAdapterClassName();
    public abstract void notifyShown();
    public abstract boolean loadAd(AdRequestParcel request);
    public abstract void showAd();
    public abstract void setDisplayOptions(DisplayOptions options);
    public abstract void setMetadataListener(uf_2 listener);
    public abstract void setEventSink(EventSink sink);
    public abstract void recordImpression();
    /**
     * Returns the same listener type that setAdListener takes.
     */
    public abstract AdEventListener getAdListener();
    public abstract void recordClick();
    public abstract void refresh();
    public abstract void setAdConfiguration(mk configuration);
    public abstract void cancelLoad();
    public abstract void setSessionCorrelator(SessionCorrelator correlator);
    public abstract void resetState();
    public abstract void setWrappedView(WrappedObject view);
    public abstract void pause();
    public abstract boolean isAdReady();
    public abstract boolean isLoading();
    public abstract void setAdListener(AdEventListener adListener);
    public abstract AdSizeConfig getAdSize();
    public abstract Bundle getExtras();
    /**
     * Gives a VideoController, which VideoControllerProxy implements by sending each call over a
     * binder.
     */
    public abstract VideoController getVideoController();
    public abstract void setContentOptions(ContentOptions options);
    public abstract void setAppEventHandler(AppEventHandler handler);
    public abstract void setContentCallback(ContentCallback callback);
    public abstract void resume();
}
