package ads.client;

import android.os.IInterface;

/**
 * Told of a video's lifecycle (IVideoLifecycleCallbacks); none of its calls is made here.
 */
public interface VideoLifecycleCallbacks extends IInterface {
}
