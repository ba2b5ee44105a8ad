/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient under the name gms/api uses
 * (the served class is abstract and has other members): connect() does nothing.
 */
package com.google.android.gms.common.api;

public class c_2 {

    public void connect() {
    }
}
