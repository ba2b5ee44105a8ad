/*
 * Collects a feedback message and an optional email, checks both, and reports them as an analytics
 * event before closing. onCreate builds the binding and keeps the two input fields. sendFeedback
 * validates the message first and the email second, showing a toast and staying open on the first
 * failure. On success it logs the event through both loggers of AnalyticsTracker, shows a
 * confirmation and finishes.
 */
package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.p_2;
import androidx.appcompat.app.AppCompatActivity;

import app.clicklisteners.MiscClickListener;

import com.daldaro.hotgossip.R;

import binding.LoginFormBinding;

import java.util.regex.Pattern;

import analytics.AnalyticsTracker;

public class FeedbackActivity extends AppCompatActivity {
    public EditText emailField;
    public EditText messageField;
    public LoginFormBinding binding;
    public AnalyticsTracker analytics;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558433, null, false);
        int i = 2131362106;
        EditText editText = (EditText) p_2.p(inflate, 2131362106);
        if (editText != null) {
            i = 2131362107;
            Button button = (Button) p_2.p(inflate, 2131362107);
            if (button != null) {
                i = 2131362108;
                EditText editText2 = (EditText) p_2.p(inflate, 2131362108);
                if (editText2 != null) {
                    this.binding = new LoginFormBinding((RelativeLayout) inflate, editText, button, editText2);
                    setContentView((RelativeLayout) inflate);
                    // The binding's password input serves as the message field, and its email
                    // input as the email field.
                    this.messageField = this.binding.passwordInput;
                    this.emailField = this.binding.emailInput;
                    this.binding.submitButton.setOnClickListener(new MiscClickListener(1, this));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    this.analytics = AnalyticsTracker.getInstance(this);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public void sendFeedback(View view) {
        // Concatenating with an empty string turns each Editable into a plain String for the
        // checks and the bundle.
        String email = ""+ this.emailField.getText();
        String message = ""+ this.messageField.getText();
        // A message of only spaces counts as empty, but a non-empty message is sent untrimmed.
        if (message.trim().length() == 0) {
            Toast.makeText(this, getString(R.string.feedback_message_empty), Toast.LENGTH_SHORT).show();
        } else if (email.trim().length() > 0 && !Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
            Toast.makeText(this, getString(R.string.feedback_email_invalid), Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsTracker analyticsTracker = this.analytics;
            Bundle bundle = analyticsTracker.createBundle(true);
            bundle.putString("email", email);
            bundle.putString("feedback", message);
            // The auxiliary logger is given the bundle before addCommonParams is applied to it;
            // the main logger receives it afterwards.
            analyticsTracker.auxiliaryLogger.track(bundle, "rate_feedback_sent");
            AnalyticsTracker.addCommonParams(bundle);
            analyticsTracker.logger.logEvent(bundle, "rate_feedback_sent");
            Toast.makeText(this, getString(R.string.feedback_sent), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
