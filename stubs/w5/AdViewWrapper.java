/*
 * Stand-in for the Google Mobile Ads SDK's BaseAdView under the shrunk name app.ads.AdTask uses (the
 * SDK is not served): a view holding its RemoteAdView.
 */
package w5;

import android.content.Context;
import android.widget.FrameLayout;

import ads.client.RemoteAdView;

public class AdViewWrapper extends FrameLayout {
    public final RemoteAdView remoteAdView = new RemoteAdView();

    public AdViewWrapper(Context context) {
        super(context);
    }
}
