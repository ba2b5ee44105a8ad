/*
 * Implements VideoController by sending each method as a numbered binder transaction, 1 through
 * 13, and reading the reply. call writes the interface token and any argument, transacts, rethrows
 * any exception the remote side reported, and hands the reply back for the helper or method to
 * read and recycle.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A VideoController in another process: each call is a transaction on its binder, numbered as
 * VideoControllerStub reads them; a failed transaction throws RuntimeException.
 */
public final class VideoControllerProxy implements VideoController {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoController";
    public final IBinder remote;

    public VideoControllerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Sends call code with the int argument (or none), returns the reply for reading. */
    private Parcel call(int code, Integer argument, IBinder binderArgument) {
        // data is always recycled in finally; reply goes to the caller on success and is recycled
        // here only when the transaction fails.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (argument != null) {
                data.writeInt(argument);
            }
            // Only transaction 8, setLifecycleCallbacks, carries a binder, and a null one is
            // written as null.
            if (code == 8) {
                data.writeStrongBinder(binderArgument);
            }
            remote.transact(code, data, reply, 0);
            // Throws here if the remote side reported an exception, before any result is read.
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            // Callers see a RuntimeException rather than the checked RemoteException.
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }

    private void run(int code) {
        call(code, null, null).recycle();
    }

    private int readInt(int code) {
        Parcel reply = call(code, null, null);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    private float readFloat(int code) {
        Parcel reply = call(code, null, null);
        float value = reply.readFloat();
        reply.recycle();
        return value;
    }

    @Override
    public void play() {
        run(1);
    }

    @Override
    public void pause() {
        run(2);
    }

    @Override
    public void setMuted(boolean muted) {
        // The flag goes as an int, 1 for true and 0 for false; isMuted reads any non-zero int back
        // as true.
        call(3, muted ? 1 : 0, null).recycle();
    }

    @Override
    public boolean isMuted() {
        return readInt(4) != 0;
    }

    @Override
    public int getPlaybackState() {
        return readInt(5);
    }

    @Override
    public float getDuration() {
        return readFloat(6);
    }

    @Override
    public float getCurrentTime() {
        return readFloat(7);
    }

    @Override
    public void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        call(8, null, callbacks == null ? null : callbacks.asBinder()).recycle();
    }

    @Override
    public float getAspectRatio() {
        return readFloat(9);
    }

    @Override
    public boolean isCustomControlsEnabled() {
        return readInt(10) != 0;
    }

    @Override
    public VideoLifecycleCallbacks getLifecycleCallbacks() {
        Parcel reply = call(11, null, null);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // A null binder gives null rather than a proxy.
        return binder == null ? null : new VideoLifecycleCallbacksProxy(binder);
    }

    @Override
    public boolean isClickToExpandEnabled() {
        return readInt(12) != 0;
    }

    @Override
    public void stop() {
        run(13);
    }
}
