/*
 * Receives incoming transaction codes for the ad-loader binder interface and hands each one to an
 * abstract method that a subclass implements. Any result is written into the reply parcel after
 * the no-exception marker.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.fe_2;
import com.google.android.gms.internal.ads.ge_2;

public abstract class AdLoaderStub extends fe_2 implements AdLoader {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean Q4(int i, Parcel parcel, Parcel reply) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return false;
                        }
                        AdRequestParcel request = (AdRequestParcel) ge_2.a(parcel, AdRequestParcel.CREATOR);
                        // For code 5 the request is read first and the int count second, so
                        // callers must write them in that order.
                        int count = parcel.readInt();
                        ge_2.b(parcel);
                        loadAds(request, count);
                        reply.writeNoException();
                    } else {
                        String adapterName = getResponseAdapterName();
                        reply.writeNoException();
                        reply.writeString(adapterName);
                    }
                } else {
                    boolean loading = isLoading();
                    reply.writeNoException();
                    // The boolean goes back as an int: 1 while loading, 0 otherwise.
                    reply.writeInt(loading ? 1 : 0);
                }
            } else {
                String className = getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(className);
            }
        } else {
            AdRequestParcel request = (AdRequestParcel) ge_2.a(parcel, AdRequestParcel.CREATOR);
            ge_2.b(parcel);
            loadAd(request);
            reply.writeNoException();
        }
        return true;
    }
}
