package app.rating;

import android.content.Context;

import rating.RateHelper;

/** Remembers that the user rated the app, so no rate prompt asks again. */
public final class RatingState {
    private static RatingState instance;

    private final Context context;

    private RatingState(Context context) {
        this.context = context;
    }

    public static synchronized RatingState getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton never holds on to the activity it
            // was first asked from.
            instance = new RatingState(context.getApplicationContext());
        }
        return instance;
    }

    public void markRated() {
        // Stored in RateHelper's preferences under its key; apply writes in the background.
        RateHelper.getInstance(context).prefs.edit().putBoolean("pref_rate_rated_new", true).apply();
    }
}
