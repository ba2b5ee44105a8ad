/*
 * Clears an ImageView's background once Picasso has loaded an image into it, so the earlier
 * background no longer sits behind the picture; a failed load leaves it in place.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

public final class PicassoBackgroundResetCallback implements Callback {
    public final ImageView imageView;

    @Override
    public final void onSuccess() {
        this.imageView.setBackgroundResource(0);
    }

    @Override
    public final void onError(Exception e) {
    }

    public PicassoBackgroundResetCallback(ImageView imageView) {
        this.imageView = imageView;
    }
}
