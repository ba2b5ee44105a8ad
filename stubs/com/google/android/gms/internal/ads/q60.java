/*
 * Stand-in for a Google Mobile Ads SDK internal class (not served) under the name gms.api.TaskRunnable uses:
 * a video player; z.J(command, parameters) sends a command to its page.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public class q60 {
    public q60 z;

    public void J(String command, Map parameters) {
    }
}
