/*
 * Binds a card whose root is a CardView and whose ripple view is a RippleBackground. Twelve ids
 * are tried in order, and seven of the resulting views become fields. Five ids (prompt_body, mark,
 * button_four, prompt_hint and prompt_actions) only have to yield a view; mark and button_four are
 * also cast to ImageButton. The first null result ends binding with a NullPointerException naming
 * that id, and the root cast to CardView happens last.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.view.RippleBackground;

public final class RippleCardBinding implements ViewBinding {

    public final ImageButton closeButton;

    public final RippleBackground rippleView;

    public final ImageView image;

    public final TextView nameText;

    public final TextView detailText;

    public final TextView statusText;

    public final Button followButton;

    public RippleCardBinding(CardView rootView, ImageButton closeButton,
            RippleBackground rippleView, ImageView image, TextView nameText, TextView detailText,
            TextView statusText, Button followButton) {
        this.closeButton = closeButton;
        this.rippleView = rippleView;
        this.image = image;
        this.nameText = nameText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.followButton = followButton;
    }

    public static RippleCardBinding bind(View rootView) {
        int id;

        missingId:
        {
            id = R.id.prompt_body;
            if ((LinearLayout) androidx.activity.p_2.p(rootView, id) == null) {
                break missingId;
            }

            // closeButton comes from button_one and is cast to ImageButton here. A layout that
            // puts a plain Button at this id fails with ClassCastException.
            id = R.id.button_one;
            ImageButton closeButton = (ImageButton) androidx.activity.p_2.p(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // mark and button_four are cast and null-checked but not passed on. A view of the
            // wrong type at either id therefore still throws ClassCastException.
            id = R.id.mark;
            ImageButton cancelButton = (ImageButton) androidx.activity.p_2.p(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.button_four;
            ImageButton nextButton = (ImageButton) androidx.activity.p_2.p(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.ripple;
            RippleBackground rippleView = (RippleBackground) androidx.activity.p_2.p(rootView, id);
            if (rippleView == null) {
                break missingId;
            }

            // media is cast to ImageView in this layout. The type each id must have is set by the
            // cast in whichever binding reads it.
            id = R.id.media;
            ImageView image = (ImageView) androidx.activity.p_2.p(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView nameText = (TextView) androidx.activity.p_2.p(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.prompt_detail;
            TextView detailText = (TextView) androidx.activity.p_2.p(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.body;
            TextView statusText = (TextView) androidx.activity.p_2.p(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.follow_button;
            Button followButton = (Button) androidx.activity.p_2.p(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            // The last two checks are presence only. With every earlier id present, a missing
            // prompt_actions produces a message naming R.id.prompt_actions.
            id = R.id.prompt_hint;
            if ((TextView) androidx.activity.p_2.p(rootView, id) == null) {
                break missingId;
            }

            id = R.id.prompt_actions;
            if ((LinearLayout) androidx.activity.p_2.p(rootView, id) == null) {
                break missingId;
            }

            return new RippleCardBinding((CardView) rootView, closeButton, rippleView, image,
                    nameText, detailText, statusText, followButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
