/*
 * Stand-in for the adblockplus library's AdblockWebView (the library is not served): a plain
 * WebView that blocks nothing. dispose(callback) destroys the view, then runs the callback.
 */
package org.adblockplus.libadblockplus.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdblockWebView extends WebView {

    public AdblockWebView(Context context) {
        super(context);
    }

    public AdblockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispose(Runnable disposeCallback) {
        destroy();
        if (disposeCallback != null) {
            disposeCallback.run();
        }
    }
}
