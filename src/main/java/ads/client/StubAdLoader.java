/*
 * Ad manager that does no real work. Its getters return null, false or an empty Bundle, and most
 * setters and actions have empty bodies. Only setAdListener stores anything. loadAd passes l20.d a
 * message that Google Play services is missing or out of date, posts a MainThreadTask with id 0
 * carrying this loader, and returns false.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.uf_2;
import com.google.android.gms.internal.ads.uy;

import dynamic.WrappedObject;

public final class StubAdLoader extends AdManagerStub {
    /**
     * The only state this class keeps: public, null until setAdListener is called, and replaced on
     * every call.
     */
    public AdEventListener adListener;

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final void setAdSize(AdSizeConfig adSize) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final void setClickListener(ClickListener listener) {
    }

    @Override
    public final void setPurchaseListener(uy listener) {
    }

    @Override
    public final void setImmersiveMode(boolean enabled) {
    }

    @Override
    public final void loadAdWithCallback(AdRequestParcel request, RequestCallback callback) {
    }

    @Override
    public final void setManualImpressions(boolean enabled) {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final WrappedObject getWrappedView() {
        return null;
    }

    @Override
    public final AppEventHandler getAppEventHandler() {
        return null;
    }

    @Override
    public final ResponseInfoHolder getResponseInfoHolder() {
        return null;
    }

    @Override
    public final String getAdapterClassName() {
        return null;
    }

    @Override
    public final void notifyShown() {
    }

    @Override
    public final boolean loadAd(AdRequestParcel request) {
        l20.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The task receives this loader with id 0 and is handed to h20.b.post. The false return
        // tells the caller that this load did not start.
        h20.b.post(new MainThreadTask(0, this));
        return false;
    }

    @Override
    public final void showAd() {
    }

    @Override
    public final void setDisplayOptions(DisplayOptions options) {
    }

    @Override
    public final void setMetadataListener(uf_2 listener) {
    }

    @Override
    public final void setEventSink(EventSink sink) {
    }

    @Override
    public final void recordImpression() {
    }

    @Override
    public final AdEventListener getAdListener() {
        return null;
    }

    @Override
    public final void recordClick() {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setAdConfiguration(mk configuration) {
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void setSessionCorrelator(SessionCorrelator correlator) {
    }

    @Override
    public final void resetState() {
    }

    @Override
    public final void setWrappedView(WrappedObject view) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final boolean isAdReady() {
        return false;
    }

    @Override
    public final boolean isLoading() {
        // Never loading, for the same reason.
        return false;
    }

    @Override
    public final void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final AdSizeConfig getAdSize() {
        return null;
    }

    @Override
    public final Bundle getExtras() {
        // A fresh empty Bundle on each call rather than null, so callers can read extras without a
        // null check.
        return new Bundle();
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final void setContentOptions(ContentOptions options) {
    }

    @Override
    public final void setAppEventHandler(AppEventHandler handler) {
    }

    @Override
    public final void setContentCallback(ContentCallback callback) {
    }

    @Override
    public final void resume() {
    }
}
