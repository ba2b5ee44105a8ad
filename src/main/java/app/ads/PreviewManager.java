/*
 * Keeps the in-app ad preview's state: the status, gct and whether this device is linked. It also
 * has helpers for a GET request that returns text, for building the link URI, for opening that
 * URI, and for a simple dialog. startLinking adds ad_unit_id and format to linkUrl and opens the
 * result through IntentHelper, which starts a new task when the context is not an Activity. lock
 * is a shared monitor for callers; none of the methods here take it.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The in-app preview of ads: whether this device is linked, the preview's status and gct.
 */
public final class PreviewManager {
    public final Object lock = new Object();
    public final String linkUrl;
    public String status;
    public String gct;
    public boolean linked;

    public PreviewManager(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /** The text the url answers, or null when the request fails. */
    public static String fetch(Context context, String url, String adFormat) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Integer division lets any 2xx through: 200/100 and 204/100 are both 2, but 301/100
            // is 3 and gives null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                // The bytes are decoded only once the whole body is in, so a multi-byte character
                // split across two reads still comes out whole.
                return text.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Any query already in baseUrl is kept; ad_unit_id and then format are appended, each
     * URL-encoded.
     */
    public final Uri buildRequestUri(Context context, String baseUrl, String adUnitId, String adFormat) {
        return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("ad_unit_id", adUnitId)
                .appendQueryParameter("format", adFormat)
                .build();
    }

    public final void setLinked(boolean linked) {
        this.linked = linked;
    }

    /** Opens the linking page for the ad unit. */
    public final void startLinking(Context context, String adUnitId, String adFormat) {
        IntentHelper.startActivity(context, new Intent(Intent.ACTION_VIEW, buildRequestUri(context, linkUrl, adUnitId, adFormat)));
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog; error picks the title.
     */
    public static void showDialog(Context context, String message, boolean error, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(error ? "Error" : "In-app preview")
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
