/*
 * Keeps two yes/no flags in the default shared preferences, one for each prompt. Both read false
 * until their mark method writes true, and nothing here sets them back. One shared instance holds
 * the preferences.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** Whether the rating and feedback rows of the lists were answered; answered rows stay away. */
public final class PromptState {
    private static PromptState instance;

    private final SharedPreferences prefs;

    private PromptState(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized PromptState getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, because the instance
            // lives as long as the process.
            instance = new PromptState(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isRatePromptHandled() {
        return prefs.getBoolean("pref_rate_cell_handled", false);
    }

    public void markRatePromptHandled() {
        prefs.edit().putBoolean("pref_rate_cell_handled", true).apply();
    }

    public boolean isFeedbackPromptHandled() {
        return prefs.getBoolean("pref_feedback_cell_handled", false);
    }

    public void markFeedbackPromptHandled() {
        prefs.edit().putBoolean("pref_feedback_cell_handled", true).apply();
    }
}
