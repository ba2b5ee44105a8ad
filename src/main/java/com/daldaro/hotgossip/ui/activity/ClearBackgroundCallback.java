package com.daldaro.hotgossip.ui.activity;

import com.squareup.picasso.Callback;

/**
 * Picasso callback that drops the placeholder color once an entity image loads.
 */
public final class ClearBackgroundCallback implements Callback {
    public final SelectEntitiesActivity.EntityAdapter.EntityViewHolder holder;

    public ClearBackgroundCallback(SelectEntitiesActivity.EntityAdapter.EntityViewHolder holder) {
        this.holder = holder;
    }

    /**
     * onError leaves the background alone, so the random color stays visible.
     */
    @Override
    public final void onError(Exception e) {
    }

    // Drop the placeholder color once the image is shown.
    @Override
    public final void onSuccess() {
        holder.itemBinding.imageRight.setBackgroundResource(0);
    }
}
