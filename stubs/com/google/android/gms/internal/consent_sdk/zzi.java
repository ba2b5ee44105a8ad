/*
 * Stand-in for a UMP consent SDK internal class (not served): an error with its code and message;
 * a() gives the error as the form callback takes it.
 */
package com.google.android.gms.internal.consent_sdk;

public class zzi {
    public final int code;
    public final String message;

    public zzi(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public zzi a() {
        return this;
    }
}
