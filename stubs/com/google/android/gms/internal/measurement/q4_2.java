/*
 * Stand-in for a play-services-measurement internal (not served): the UserManager it keeps, a.
 */
package com.google.android.gms.internal.measurement;

import android.os.UserManager;

public final class q4_2 {
    public static UserManager a;
}
