/*
 * Holds an email field, a password field and a submit button under a RelativeLayout root. No bind
 * method is declared, so the views must be passed to the constructor in argument order.
 */
package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {

    public final EditText emailInput;

    public final Button submitButton;

    public final EditText passwordInput;

    public LoginFormBinding(RelativeLayout rootView, EditText emailInput, Button submitButton,
            EditText passwordInput) {
        this.emailInput = emailInput;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }
}
