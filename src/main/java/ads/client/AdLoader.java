/*
 * Binder interface of an ad loader: loading requests, its loading state and its adapter names.
 */
package ads.client;

import android.os.IInterface;

/**
 * The ad loader service (IAdLoader).
 */
public interface AdLoader extends IInterface {
    void loadAd(AdRequestParcel request);

    String getMediationAdapterClassName();

    boolean isLoading();

    String getResponseAdapterName();

    void loadAds(AdRequestParcel request, int count);
}
