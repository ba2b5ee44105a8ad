/*
 * Stand-in for ML Kit's shaded JSON parse exception (not served) under the name
 * installations.JsonParsing throws and app.mlkit.TaggedHolder catches.
 */
package com.google.android.gms.internal.mlkit_translate;

public class zzcq extends RuntimeException {

    public zzcq(Throwable cause) {
        super(cause);
    }
}
