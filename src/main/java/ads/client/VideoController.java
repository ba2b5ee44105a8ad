/*
 * Declares the playback calls of an ad's video: play, pause, stop and mute, plus reading its
 * state, duration, position and aspect ratio, and its lifecycle callbacks.
 */
package ads.client;

import android.os.IInterface;

/**
 * The video controller service (IVideoController): playback of an ad's video.
 */
public interface VideoController extends IInterface {
    void play();

    void pause();

    void setMuted(boolean muted);

    boolean isMuted();

    int getPlaybackState();

    float getDuration();

    float getCurrentTime();

    void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    float getAspectRatio();

    boolean isCustomControlsEnabled();

    VideoLifecycleCallbacks getLifecycleCallbacks();

    boolean isClickToExpandEnabled();

    void stop();
}
