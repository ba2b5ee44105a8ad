/*
 * Stand-in for a play-services-measurement internal (not served): an optional value, b() telling
 * whether there is one and a() giving it.
 */
package com.google.android.gms.internal.measurement;

public abstract class n5_2 {
    public abstract boolean b();

    public abstract Object a();
}
