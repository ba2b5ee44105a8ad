/*
 * Binds a dialog card from five literal numeric ids rather than R.id names. Four of the views
 * become fields, and one LinearLayout is only required to exist. The ids are tried in order, and
 * the first null result is reported by resource name in a NullPointerException. The root is cast
 * to CardView only at the end.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {

    public final Button okButton;

    public final Button cancelButton;

    public final TextView messageText;

    public final TextView titleText;

    public DialogBinding(CardView rootView, Button okButton, Button cancelButton,
            TextView messageText, TextView titleText) {
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public static DialogBinding bind(View rootView) {
        int id;

        missingId:
        {
            id = 2131361945;
            Button okButton = (Button) androidx.activity.p_2.p(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = 2131361952;
            Button cancelButton = (Button) androidx.activity.p_2.p(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // This view must exist for binding to succeed, but it is only null-checked and is not
            // kept on the binding.
            id = 2131361972;
            if ((LinearLayout) androidx.activity.p_2.p(rootView, id) == null) {
                break missingId;
            }

            id = 2131362379;
            TextView messageText = (TextView) androidx.activity.p_2.p(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131362380;
            TextView titleText = (TextView) androidx.activity.p_2.p(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogBinding((CardView) rootView, okButton, cancelButton, messageText,
                    titleText);
        }
        // If a literal matches no resource, getResourceName throws Resources.NotFoundException
        // instead of producing the missing-view message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
