/*
 * Gives a y20 subclass its own name for the result of a queued network request.
 */
package app.ads;

import com.google.android.gms.internal.ads.y20;

public final class ResponseFuture extends y20 {
}
