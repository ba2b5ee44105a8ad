/*
 * Stand-in for the Google Mobile Ads SDK's internal singleton (not served) under the name app/ads
 * uses: its preview manager, settings holder and intent helper.
 */
package com.google.android.gms.internal.ads;

import app.ads.IntentHelper;
import app.ads.PreviewManager;

public final class AdSdk {
    public static final AdSdk instance = new AdSdk();

    public final PreviewManager previewManager = new PreviewManager("");
    public final SettingsHolder settingsHolder = new SettingsHolder();
    public final IntentHelper intentHelper = new IntentHelper();

    public static final class SettingsHolder {
        public final Settings settings = new Settings();

        public Settings getSettings() {
            return settings;
        }
    }

    public static final class Settings {
        public String inAppPreviewAdUnitId;

        public void setInAppPreviewAdUnitId(String adUnitId) {
            this.inAppPreviewAdUnitId = adUnitId;
        }
    }
}
