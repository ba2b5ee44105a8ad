/*
 * Receives video-controller transactions and sends each of codes 1 to 13 to an abstract playback
 * method. The no-exception marker and any result are then written into the reply. asInterface
 * turns a binder into a VideoController, preferring a local object over a new
 * VideoControllerProxy. Lifecycle callbacks arrive as binders and are resolved the same way before
 * being passed to setLifecycleCallbacks.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.fe_2;
import com.google.android.gms.internal.ads.ge_2;

public abstract class VideoControllerStub extends fe_2 implements VideoController {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * A null binder gives null. If the binder's local interface for this descriptor is a
     * VideoController, that same-process object is returned directly. Otherwise calls go through a
     * new VideoControllerProxy.
     */
    public static VideoController asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (queryLocalInterface instanceof VideoController) {
            return (VideoController) queryLocalInterface;
        }
        return new VideoControllerProxy(iBinder);
    }

    @Override
    public final boolean Q4(int i, Parcel parcel, Parcel reply) {
        // Codes 1 to 13 return true after replying. Any other code returns false and leaves the
        // reply untouched.
        switch (i) {
            case 1:
                play();
                reply.writeNoException();
                break;
            case 2:
                pause();
                reply.writeNoException();
                break;
            case 3:
                // Any non-zero int means muted; 0 means unmuted.
                boolean muted = parcel.readInt() != 0;
                ge_2.b(parcel);
                setMuted(muted);
                reply.writeNoException();
                break;
            case 4:
                boolean currentlyMuted = isMuted();
                reply.writeNoException();
                // Booleans go back as ints, 1 for true and 0 for false, the same as for codes 10
                // and 12.
                reply.writeInt(currentlyMuted ? 1 : 0);
                break;
            case 5:
                int state = getPlaybackState();
                reply.writeNoException();
                reply.writeInt(state);
                break;
            case 6:
                float duration = getDuration();
                reply.writeNoException();
                // Duration, current time (code 7) and aspect ratio (code 9) are each sent as a
                // single float.
                reply.writeFloat(duration);
                break;
            case 7:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                break;
            case 8:
                IBinder binder = parcel.readStrongBinder();
                VideoLifecycleCallbacks callbacks;
                // A null binder passes null on to setLifecycleCallbacks. Otherwise a local
                // VideoLifecycleCallbacks is used as it is, or the binder is wrapped in a
                // VideoLifecycleCallbacksProxy.
                if (binder == null) {
                    callbacks = null;
                } else {
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    callbacks = queryLocalInterface instanceof VideoLifecycleCallbacks
                            ? (VideoLifecycleCallbacks) queryLocalInterface
                            : new VideoLifecycleCallbacksProxy(binder);
                }
                ge_2.b(parcel);
                setLifecycleCallbacks(callbacks);
                reply.writeNoException();
                break;
            case 9:
                float aspectRatio = getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                break;
            case 10:
                boolean customControls = isCustomControlsEnabled();
                reply.writeNoException();
                reply.writeInt(customControls ? 1 : 0);
                break;
            case 11:
                VideoLifecycleCallbacks lifecycleCallbacks = getLifecycleCallbacks();
                reply.writeNoException();
                ge_2.e(reply, lifecycleCallbacks);
                break;
            case 12:
                boolean clickToExpand = isClickToExpandEnabled();
                reply.writeNoException();
                reply.writeInt(clickToExpand ? 1 : 0);
                break;
            case 13:
                stop();
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
