package app.settings;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's configuration: ad units, experiments, limits, store products and URL templates, each
 * with its default.
 */
public final class AppConfig {
    // notifications
    /** Seconds before the one-shot notification; 0 or less means 24 hours. */
    public static long notificationDelay = 0;
    /** "notification_experiment_person" notifies a piece about a person, anything else a generic text. */
    public static String notificationType = "notification_experiment_person";
    public static String notificationTitleGeneric = "See what happened today";
    /** "notification_experiment_big_picture" uses the big picture layouts. */
    public static String notificationSize = "notification_experiment_big_picture";

    // ads
    public static boolean appOpenUse = true;
    /** App opens before app-open ads are considered. */
    public static int appOpenStartLifetime = 3;
    public static boolean androidAppOpenNewStrat = false;
    public static String highValueAppopen = "app_open_high";
    public static String lowValueAppopen = "app_open_low";
    public static String highValueInterstitial = "interstitial_high";
    public static String lowValueInterstitial = "interstitial_low";
    public static String adunitInterstitialDefault = "interstitial_default";
    public static String interstitialGalleryAdUnit = "interstitial_gallery";
    public static boolean interstitialOnStart = false;
    /**
     * In milliseconds, so 1000 is one second.
     */
    public static long interstitialShowDelayMs = 1000;
    public static boolean useHighValueInterstitialVariation = false;
    /** Gallery swipes before an interstitial is considered. */
    public static int galleryLimit = 5;
    public static boolean useHighValueBannerVariation = false;
    public static String highValueBanner = "banner_high";
    public static String lowValueBanner = "banner_low";
    public static String nativeUserNewsAdUnit = "native_user_news";
    public static String nativeSummaryAdUnit = "native_summary";
    public static String nativeSearchAdUnit = "native_search";
    public static boolean showNativeUserNews = true;
    public static boolean showNativeSummary = true;
    public static boolean showNativeSearch = true;

    // lists
    public static boolean showSummaryEntities = true;
    /** Whether "for you" falls back to popular entities and saved searches. */
    public static boolean usePopularCustomization = false;
    public static boolean rateAfterShare = true;

    // sharing
    public static String sharePrefix = "%s\nRead more news in the app";
    /**
     * sharePrefix is a format string with one %s slot.
     */
    public static boolean shareUsePrefix = true;
    /** The short-link domain. */
    public static String dlPrefix = "https://newsreader.page.link";
    public static boolean dlIosAvailable = false;
    public static String dlIosPackage = "";
    public static String dlIosAppid = "";

    // purchases
    public static boolean iapEnabled = true;
    /**
     * Unlike the yearly id below, a suffix and not a whole product id.
     */
    public static String monthlySubSuffix = ".premium.monthly";

    /** "Search the internet" for a query. */
    public static String internetSearchUrl = "https://duckduckgo.com/?q=%s";

    /**
     * A fixed id and not a field, so it cannot be changed like the values above.
     */
    public static String getYearlySubscriptionId() {
        return "com.daldaro.hotgossip.premium.yearly";
    }

    /** The three amounts of the pay-what-you-want screen, smallest first. */
    public static List<String> getBlockedSubscriptionOptionIds() {
        // A new fixed-size list on each call: adding or removing throws, and skuForAmount relies
        // on this smallest-first order.
        return Arrays.asList("com.daldaro.hotgossip.support.small", "com.daldaro.hotgossip.support.medium",
                "com.daldaro.hotgossip.support.large");
    }

    /** The page through a translation proxy, into the device's language. */
    public static String getTranslatedPageUrl(String url) {
        try {
            return "https://translate.google.com/translate?sl=auto&tl=" + Locale.getDefault().getLanguage()
                    + "&u=" + URLEncoder.encode(url, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
