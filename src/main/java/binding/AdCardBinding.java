/*
 * Binds a card layout for a native ad. bind passes the root and each required id, in a fixed
 * order, to p_2.p and casts each non-null result to its widget type. Six of the results go to the
 * constructor. The first id that yields null stops the walk and is named, through the resources,
 * in a NullPointerException, so later ids are never tried. The ad_label and ad_sponsored ids must
 * also yield a view, although only their presence is checked.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdCardBinding implements ViewBinding {

    public final Button callToAction;

    public final NativeAdView adView;

    public final MediaView mediaView;

    public final ImageView appIcon;

    public final TextView headline;

    public final TextView bodyText;

    public AdCardBinding(CardView rootView, Button callToAction, NativeAdView adView,
            MediaView mediaView, ImageView appIcon, TextView headline, TextView bodyText) {
        this.callToAction = callToAction;
        this.adView = adView;
        this.mediaView = mediaView;
        this.appIcon = appIcon;
        this.headline = headline;
        this.bodyText = bodyText;
    }

    public static AdCardBinding bind(View rootView) {
        int id;

        // id always holds the last id tried, so after a break out of this labelled block it is the
        // one that failed. For example, if headline yields null, the message names R.id.headline
        // and body is never checked.
        missingId:
        {
            id = R.id.ad_label;
            TextView adLabel = (TextView) androidx.activity.p_2.p(rootView, id);
            if (adLabel == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button callToAction = (Button) androidx.activity.p_2.p(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.ad_view;
            NativeAdView adView = (NativeAdView) androidx.activity.p_2.p(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.media;
            MediaView mediaView = (MediaView) androidx.activity.p_2.p(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView appIcon = (ImageView) androidx.activity.p_2.p(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = (TextView) androidx.activity.p_2.p(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.body;
            TextView bodyText = (TextView) androidx.activity.p_2.p(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.ad_sponsored;
            TextView sponsoredLabel = (TextView) androidx.activity.p_2.p(rootView, id);
            if (sponsoredLabel == null) {
                break missingId;
            }

            // The root is cast to CardView only after every id has succeeded, so a root of another
            // type surfaces as a ClassCastException rather than the missing-view error.
            return new AdCardBinding((CardView) rootView, callToAction, adView, mediaView, appIcon,
                    headline, bodyText);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry, so
        // the message is built only for ids known to the resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
