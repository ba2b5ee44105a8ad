package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class LoginFormBinding implements c2.a_2 {

    public final EditText emailInput;

    public final Button submitButton;

    public final EditText passwordInput;

    /**
     * Both inputs are EditText, so swapped email and password arguments compile and bind the wrong
     * way round.
     */
    public LoginFormBinding(RelativeLayout rootView, EditText emailInput, Button submitButton,
            EditText passwordInput) {
        this.emailInput = emailInput;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }
}
