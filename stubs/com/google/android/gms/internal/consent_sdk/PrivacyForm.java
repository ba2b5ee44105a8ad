/*
 * Stand-in for the UMP consent SDK's privacy options form (not served) under the name app.ads.AdTask
 * uses: LoadCallback is told when the form fails to load.
 */
package com.google.android.gms.internal.consent_sdk;

public final class PrivacyForm {

    public interface LoadCallback {
        void onFailure(zzi error);
    }
}
