package com.daldaro.hotgossip.ui.fragment;

import android.view.View;

/**
 * Fires at most once per registration. It is removed on the first layout change, before its work
 * is posted.
 */
public final class SelfRemovingLayoutListener implements View.OnLayoutChangeListener {
    public final SummaryNewsListFragment.NewsAdapter.NotificationPromptHolder holder;
    public final View container;

    public SelfRemovingLayoutListener(SummaryNewsListFragment.NewsAdapter.NotificationPromptHolder holder, View container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.container.removeOnLayoutChangeListener(this);
        // getActivity() must be non-null when the layout happens.
        holder.getFragment().getActivity().runOnUiThread(new androidx.activity.b_2(3, this));
    }
}
