package app.clicklisteners;

import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

import app.webview.ArticleWebView;

/**
 * Disposes the ad-blocking WebView, or lets the detail screen refresh its content
 */
public final class WebViewDisposeRunnable implements Runnable {

    /**
     * 0 disposes target as an ArticleWebView; any other value treats target as a
     * DetailActivity.WebCallback and refreshes its activity.
     */
    public final int type;
    public final Object target;

    public WebViewDisposeRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                AdblockWebView webView = (ArticleWebView) this.target;
                // Any failure from dispose goes to Crashlytics and is swallowed, so this runnable does
                // not throw from that call.
                try {
                    webView.dispose(null);
                } catch (Throwable x) {
                    FirebaseCrashlytics.getInstance().recordException(x);
                }
                return;
            }
            default:
                ((DetailActivity.WebCallback) this.target).activity.refreshContent();
                return;
        }
    }
}
