/*
 * Stand-in for a Google Play services internal class (not served) under the name app.ads.AdTask
 * uses: holds a Service, or null, under lock.
 */
package com.google.android.gms.internal.ads;

public class ServiceHolder {
    public final Object lock = new Object();
    public Service service;
}
