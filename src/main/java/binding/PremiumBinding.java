/*
 * Holds the views of a screen made of a header image, title, price and equivalent-price texts, an
 * action text and two cards. The caller supplies each view, and all of them are kept as public
 * final fields.
 */
package binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class PremiumBinding implements ViewBinding {

    public final ImageView headerImage;

    public final TextView actionText;

    public final TextView equivalentPriceText;

    public final CardView firstCard;

    public final CardView secondCard;

    public final TextView priceText;

    public final TextView titleText;

    /**
     * The root scroll view is accepted but not kept.
     */
    public PremiumBinding(ScrollView rootView, ImageView headerImage, TextView actionText,
            TextView equivalentPriceText, CardView firstCard, CardView secondCard,
            TextView priceText, TextView titleText) {
        this.headerImage = headerImage;
        this.actionText = actionText;
        this.equivalentPriceText = equivalentPriceText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.priceText = priceText;
        this.titleText = titleText;
    }
}
