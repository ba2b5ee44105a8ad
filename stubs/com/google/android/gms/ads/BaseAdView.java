/*
 * Stand-in for the Google Mobile Ads SDK's BaseAdView (the SDK is not served): a view holding its
 * RemoteAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import ads.client.RemoteAdView;

public class BaseAdView extends FrameLayout {
    public final RemoteAdView remoteAdView = new RemoteAdView();

    public BaseAdView(Context context) {
        super(context);
    }
}
