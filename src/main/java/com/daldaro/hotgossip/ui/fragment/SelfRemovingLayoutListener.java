/*
 * Shows the one-time snackbar about daily summary notifications. The summary adapter registers
 * this listener on the fragment's root view while binding the header row at position 0. At the
 * next layout change the listener unregisters itself and posts showPopup to the UI thread.
 * showPopup stores the shown flag, and the snackbar's action runs the fragment's toggle with the
 * row's bell button.
 */
package com.daldaro.hotgossip.ui.fragment;

import com.daldaro.hotgossip.R;
import com.google.android.material.snackbar.Snackbar;

import android.view.View;

public final class SelfRemovingLayoutListener implements View.OnLayoutChangeListener {
    public final SummaryNewsListFragment.NewsAdapter.NotificationPromptHolder holder;
    public final View container;

    public SelfRemovingLayoutListener(SummaryNewsListFragment.NewsAdapter.NotificationPromptHolder holder, View container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first limits the popup to one layout change, though layout changes keep
        // happening.
        this.container.removeOnLayoutChangeListener(this);
        holder.getFragment().getActivity().runOnUiThread(this::showPopup);
    }

    /** Once: a note that the bell turns on the daily summary notifications. */
    public final void showPopup() {
        // The flag is saved before the snackbar shows, so later binds of the header row skip
        // registering another listener.
        holder.preferences.prefs.edit().putBoolean("pref_notifications_popup_shown", true).apply();
        Snackbar.make(container, R.string.daily_notification_popup, Snackbar.LENGTH_LONG)
                .setAction(R.string.turn_on, v -> holder.getFragment().onNotificationToggleClicked(holder.notificationToggle))
                .show();
    }
}
