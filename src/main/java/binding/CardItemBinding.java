/*
 * Binds a card with two images and a caption. The root is cast to CardView first, then three ids
 * are tried in order, and the first that yields null from p_2.p is named in a
 * NullPointerException.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.R;

public final class CardItemBinding implements ViewBinding {

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final TextView caption;

    public CardItemBinding(CardView rootView, ImageView imageLeft, ImageView imageRight,
            TextView caption) {
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.caption = caption;
    }

    public static CardItemBinding bind(View rootView) {
        // Casting before any id is tried means a root that is not a CardView fails with
        // ClassCastException even when all child ids exist.
        CardView card = (CardView) rootView;
        int id;

        // On a break, id still holds the failing id. For example, a null for entity_image skips
        // entity_name and names entity_image in the message.
        missingId:
        {
            id = R.id.entity_check;
            ImageView imageLeft = (ImageView) androidx.activity.p_2.p(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.entity_image;
            ImageView imageRight = (ImageView) androidx.activity.p_2.p(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.entity_name;
            TextView caption = (TextView) androidx.activity.p_2.p(rootView, id);
            if (caption == null) {
                break missingId;
            }

            return new CardItemBinding(card, imageLeft, imageRight, caption);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
