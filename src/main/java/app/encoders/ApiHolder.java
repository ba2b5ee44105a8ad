/*
 * Holds the ApiModel cast from field A of a dc0; ApiEncoder reads it.
 */
package app.encoders;

import com.google.android.gms.internal.ads.dc0;

public final class ApiHolder {

    public final ApiModel api;

    public ApiHolder(dc0 bar) {
        this.api = (ApiModel) bar.A;
    }
}
