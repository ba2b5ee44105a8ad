/* Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): the answer of a short link. */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
