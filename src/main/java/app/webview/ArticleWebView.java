package app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

/**
 * The article reader's web view: scripts and storage on for news pages, pages fitted to the
 * screen, and file access on so an offline copy (a saved .mht archive) can be opened.
 */
public class ArticleWebView extends AdblockWebView {

    public ArticleWebView(Context context) {
        // No attributes, as when made in code rather than from a layout.
        this(context, null);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Without file access the saved archive's file URL would not load.
        settings.setAllowFileAccess(true);
    }

    /** An offline copy is stored as a file path; the web view opens it as a file URL. */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url != null && url.startsWith("/") ? "file://" + url : url);
    }
}
