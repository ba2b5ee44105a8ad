/*
 * Handles a dialog button click by opening the system share chooser, titled "Share via", with
 * shareText in a plain-text SEND intent. The chooser is started from the ad loader's context
 * through IntentHelper. Neither the dialog nor the button index is read, so every button wired to
 * this listener shares.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.internal.ads.AdSdk;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds an AdLoader despite the name; only its context is used.
     */
    public final AdLoader dialog;
    public final String shareText;

    public ShareClickListener(AdLoader adLoader, String string2) {
        this.dialog = adLoader;
        this.shareText = string2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n10) {
        AdLoader adLoader = this.dialog;
        adLoader.getClass();
        IntentHelper intentHelper = AdSdk.instance.intentHelper;
        Context context = adLoader.context;
        Intent intent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", this.shareText), "Share via");
        IntentHelper.startActivity(context, intent);
    }
}
