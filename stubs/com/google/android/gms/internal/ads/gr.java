/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name ads.client.BackgroundTask uses:
 * z3(statuses) is told the SDK finished starting.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public interface gr {
    void z3(List statuses);
}
