package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import app.rating.RatingState;
import app.settings.RatingHelper;

import com.daldaro.hotgossip.R;

/** The rate prompt and its own preferences (when it was shown, whether the user rated). */
public final class RateHelper {
    private static RateHelper instance;

    public final SharedPreferences prefs;

    private RateHelper(Context context) {
        // The prompt keeps its own preferences file, private to the app.
        prefs = context.getSharedPreferences("app_rate", Context.MODE_PRIVATE);
    }

    public static synchronized RateHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton holds no activity.
            instance = new RateHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The general rate prompt, as the main screen starts: not once the user has rated, and not
     * within a day of a crash or of its last showing.
     */
    public void showRateIfDue(Activity activity) {
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours. With nothing stored, the default of 0 makes both time tests
        // pass.
        if (!prefs.getBoolean("pref_rate_rated_new", false) && now - prefs.getLong("app_rate_last_crash", 0) >= 86400000
                && now - prefs.getLong("app_rate_lasttime_show", 0) >= 86400000) {
            showRate(activity);
        }
    }

    /** Asks for a rating; "rate" opens the store page and counts as rated. */
    public void showRate(final Activity activity) {
        // The show time is stored before the dialog opens, so the one-day gap counts from the
        // offer, whether it is answered or not.
        prefs.edit().putLong("app_rate_lasttime_show", System.currentTimeMillis()).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // Marked rated before the store opens. "Later" changes nothing but the show
                    // time.
                    RatingState.getInstance(activity).markRated();
                    RatingHelper.requestAppRating(activity, false);
                })
                .setNegativeButton(R.string.rate_later, null)
                .create().show();
    }
}
