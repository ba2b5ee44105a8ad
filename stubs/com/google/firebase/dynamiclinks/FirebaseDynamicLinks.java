/*
 * Stand-in for Firebase Dynamic Links, a shut-down service that can't be had here: the short link
 * is made on the link's own domain prefix, computed from the long link with the parameters set.
 */
package com.google.firebase.dynamiclinks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
