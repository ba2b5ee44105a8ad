/*
 * A process-wide holder of the default shared preferences that reads and writes the card-size
 * choice and whether the user has acted on the share reward. Each write uses apply, so it lands in
 * memory at once and on disk in the background.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The user's choices, on the default preferences. */
public final class AppPreferences {
    private static AppPreferences instance;

    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The application context is stored, so the singleton cannot hold on to an activity. Later
     * calls ignore their context and get the first instance.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public void setLargeCards(boolean large) {
        prefs.edit().putBoolean("pref_large_cards", large).apply();
    }

    /**
     * When nothing is stored, large cards are the default.
     */
    public boolean isLargeCards() {
        return prefs.getBoolean("pref_large_cards", true);
    }

    /** The share-for-reward offer is made until the user once acts on it. */
    public boolean shouldAskShare() {
        return !prefs.getBoolean("pref_share_reward_acted", false);
    }

    public void recordShareRewardActed() {
        prefs.edit().putBoolean("pref_share_reward_acted", true).apply();
    }
}
