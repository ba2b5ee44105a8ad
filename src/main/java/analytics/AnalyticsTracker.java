package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.daldaro.hotgossip.database.model.Piece;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import useranalytics.UserAnalytics;

/**
 * The app's analytics: events go to Firebase Analytics (logger), to Facebook app events
 * (facebookLogger) and to the app's own store for upload (auxiliaryLogger).
 */
public final class AnalyticsTracker {
    /**
     * Made once, by getInstance, from the application context.
     */
    private static AnalyticsTracker instance;

    /** Logs an event with its parameters to one analytics service. */
    public static final class EventLogger {
        private final FirebaseAnalytics firebase;
        private final AppEventsLogger facebook;

        EventLogger(FirebaseAnalytics firebase, AppEventsLogger facebook) {
            this.firebase = firebase;
            this.facebook = facebook;
        }

        public void logEvent(Bundle bundle, String name) {
            // A logger holds one of the two services and sends only to the one it holds.
            if (firebase != null) {
                firebase.logEvent(name, bundle);
            } else {
                facebook.logEvent(name, bundle);
            }
        }

        public void setUserProperty(String name, String value) {
            // Only for the Firebase logger. On the Facebook logger firebase is null and this
            // throws NullPointerException.
            firebase.setUserProperty(name, value);
        }
    }

    public final EventLogger logger;
    public final EventLogger facebookLogger;
    public final UserAnalytics auxiliaryLogger;
    private final SharedPreferences prefs;

    private AnalyticsTracker(Context context) {
        logger = new EventLogger(FirebaseAnalytics.getInstance(context), null);
        // The SDK starts itself from its provider; a host without providers needs it started here.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context);
        }
        facebookLogger = new EventLogger(null, AppEventsLogger.newLogger(context));
        // The UserAnalytics singleton is shared. It is made here only when nothing made it before.
        if (UserAnalytics.instance == null) {
            UserAnalytics.instance = new UserAnalytics(context);
        }
        auxiliaryLogger = UserAnalytics.instance;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity.
            instance = new AnalyticsTracker(context.getApplicationContext());
        }
        return instance;
    }

    /** The parameters of every event; withOpens adds how many times the app was opened. */
    public Bundle createBundle(boolean withOpens) {
        Bundle bundle = new Bundle();
        if (withOpens) {
            // app_opens is the stored count, raised by trackResume.
            bundle.putInt("app_opens", getAppOpenCount());
        }
        return bundle;
    }

    /** Adds what describes the device: its Android version and language. */
    public static void addCommonParams(Bundle bundle) {
        // Read on every call, so a changed locale shows in later events.
        bundle.putInt("sdk", Build.VERSION.SDK_INT);
        bundle.putString("language", Locale.getDefault().getLanguage());
    }

    /** An error of a server call: tag names the call, label the failure. */
    public void logEvent(String tag, String label) {
        // Error events leave out the open count and the device parameters.
        Bundle bundle = createBundle(false);
        bundle.putString("tag", tag);
        bundle.putString("label", label);
        // Errors go only to Firebase, not to the app's own store.
        logger.logEvent(bundle, "api_error");
    }

    public int getAppOpenCount() {
        return prefs.getInt("pref_app_open_count", 0);
    }

    /** A screen of the app came to the front. */
    public void trackResume() {
        // Counts every resume, not only starts. For example, opening the app and later returning
        // to it from another app makes 2.
        prefs.edit().putInt("pref_app_open_count", getAppOpenCount() + 1).apply();
    }

    private Bundle pieceBundle(Piece piece) {
        Bundle bundle = createBundle(true);
        bundle.putLong("news_id", piece.id);
        bundle.putString("url", piece.link);
        // Device parameters go in after the piece's, so they appear in every piece event.
        addCommonParams(bundle);
        return bundle;
    }

    /** A piece was opened from source. */
    public void logPieceOpen(Piece piece, String source) {
        Bundle bundle = pieceBundle(piece);
        bundle.putString("source", source);
        logger.logEvent(bundle, "piece_open");
        // Piece opens are also stored for upload, with the same parameters.
        auxiliaryLogger.track(bundle, "piece_open");
    }

    public void logShare(Piece piece) {
        Bundle bundle = pieceBundle(piece);
        logger.logEvent(bundle, "share_cell");
    }

    /** A share finished in the app packageName ("" when unknown). */
    public void logShare(String shareId, String packageName) {
        Bundle bundle = createBundle(true);
        bundle.putString("share_id", shareId);
        bundle.putString("package", packageName);
        // The Firebase name carries the share id, so share id "mail" logs "share_mail". The stored
        // event is always "share".
        logger.logEvent(bundle, "share_" + shareId);
        auxiliaryLogger.track(bundle, "share");
    }

    public void logNewsShare(Piece piece, String shareId) {
        Bundle bundle = pieceBundle(piece);
        bundle.putString("share_id", shareId);
        logger.logEvent(bundle, "share_news");
    }

    public void logLinkShare(String link, String shareId) {
        Bundle bundle = createBundle(true);
        bundle.putString("url", link);
        bundle.putString("share_id", shareId);
        logger.logEvent(bundle, "share_link");
    }

    /** A link from outside opened the app. */
    public void logLinkOpened(String url) {
        Bundle bundle = createBundle(true);
        bundle.putString("url", url);
        logger.logEvent(bundle, "link_opened");
    }

    public void logReadLater(Piece piece, boolean added) {
        // Adding and removing are separate events with the same parameters.
        logger.logEvent(pieceBundle(piece), added ? "read_later_added" : "read_later_removed");
    }

    public void logImageDownload(Piece piece) {
        logger.logEvent(pieceBundle(piece), "image_download");
    }

    /** A rewarded ad was shown on the screen named by source. */
    public void logRewardedAd(String source) {
        Bundle bundle = createBundle(true);
        // String.valueOf turns a null source into the text "null", so the parameter is always
        // present.
        bundle.putString("source", String.valueOf(source));
        logger.logEvent(bundle, "rewarded_ad_shown");
    }
}
