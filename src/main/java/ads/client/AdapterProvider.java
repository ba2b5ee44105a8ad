/*
 * Binder interface that exposes an adapter creator and the lite SDK version.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.ft;

public interface AdapterProvider extends IInterface {
    ft getAdapterCreator();

    SdkVersionParcel getLiteSdkVersion();
}
