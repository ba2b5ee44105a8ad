package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daldaro.hotgossip.R;

public final class RatingHelper {

    /** Opens the app's store page; fromCell tells the store listing where the rating came from. */
    public static void requestAppRating(Activity activity, boolean fromCell) {
        String referrer = "&referrer=" + (fromCell ? "rate_cell" : "rate_prompt");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName() + referrer));
        // The market scheme needs a store app; without one, the same page opens on the store's
        // website.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + referrer)));
        }
    }

    /**
     * Before the first read-later piece: tells that read-later pieces are downloaded for offline
     * reading and lets the user turn that on or off. Shown once.
     */
    public static void showDownloadsNotice(Context context) {
        final AppPreferences preferences = AppPreferences.getInstance(context);
        if (preferences.prefs.getBoolean("pref_did_show_downloads_notice", false)) {
            return;
        }
        // Set before the dialog shows, so dismissing it without a choice still counts as shown and
        // leaves pref_downloads_enabled as it was.
        preferences.prefs.edit().putBoolean("pref_did_show_downloads_notice", true).apply();
        // AlertDialog needs a context that can show a window, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle(R.string.downloads_notice_title)
                .setMessage(R.string.downloads_notice_message)
                .setPositiveButton(R.string.downloads_enable,
                        (dialog, which) -> preferences.prefs.edit().putBoolean("pref_downloads_enabled", true).apply())
                .setNegativeButton(R.string.downloads_disable,
                        (dialog, which) -> preferences.prefs.edit().putBoolean("pref_downloads_enabled", false).apply())
                .create().show();
    }
}
