/*
 * Holds the views of a screen that has three option texts, a title, an action text, an amount
 * input, a submit text and an extra button. The caller finds and hands in every view; the class
 * makes no views itself and keeps each one in a public final field.
 */
package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class BlockedAppBinding implements ViewBinding {

    public final TextView actionText;

    public final TextView firstOptionText;

    public final TextView secondOptionText;

    public final TextView thirdOptionText;

    public final TextView titleText;

    public final Button extraButton;

    public final EditText amountInput;

    public final TextView submitText;

    /**
     * The root scroll view is accepted but not stored in any field.
     */
    public BlockedAppBinding(ScrollView rootView, TextView actionText, TextView firstOptionText,
            TextView secondOptionText, TextView thirdOptionText, TextView titleText,
            Button extraButton, EditText amountInput, TextView submitText) {
        this.actionText = actionText;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
        this.thirdOptionText = thirdOptionText;
        this.titleText = titleText;
        this.extraButton = extraButton;
        this.amountInput = amountInput;
        this.submitText = submitText;
    }
}
