/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name ads.client uses:
 * the base of the SDK's binder stubs: a Binder for one interface, whose
 * transactions go to Q4(code, data, reply).
 */
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class fe_2 extends Binder implements IInterface {

    public fe_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
            return Q4(code, data, reply);
        }
        return super.onTransact(code, data, reply, flags);
    }

    public abstract boolean Q4(int code, Parcel data, Parcel reply) throws RemoteException;
}
