/*
 * Stand-in for Firebase Crashlytics, whose reports need a Firebase project and its servers, which
 * can't be had here: recorded exceptions go to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * Logged here; Crashlytics sends it.
     */
    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal exception", throwable);
    }
}
