/*
 * Cancels every JavaScript alert, confirm and prompt from a WebView and returns true, which tells
 * the WebView the dialog was handled, so it shows none itself.
 */
package com.daldaro.hotgossip.ui.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class JsDialogBlocker extends WebChromeClient {
    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        jsResult.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        jsResult.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        jsPromptResult.cancel();
        return true;
    }
}
