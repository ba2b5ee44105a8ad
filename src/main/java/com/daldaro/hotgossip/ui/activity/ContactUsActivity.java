/*
 * Shows contact text with clickable links and lets the user leave with the up button. onCreate
 * checks that the three views exist and builds a binding. It then fills one text view from a
 * format string with two string arguments and attaches a click listener to the other.
 */
package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import actions.IndexedClickListener;

import binding.TitledCardBinding;

public class ContactUsActivity extends AppCompatActivity {
    public TitledCardBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558430, null, false);
        // i follows the id under check, so the exception names the first view that is missing.
        int i = 2131362144;
        Guideline guideline = (Guideline) p_2.p(inflate, 2131362144);
        if (guideline != null) {
            i = 2131362393;
            TextView textView = (TextView) p_2.p(inflate, 2131362393);
            if (textView != null) {
                i = 2131362543;
                TextView textView2 = (TextView) p_2.p(inflate, 2131362543);
                if (textView2 != null) {
                    this.binding = new TitledCardBinding((ConstraintLayout) inflate, guideline, textView, textView2);
                    setContentView((ConstraintLayout) inflate);
                    SpannableString spannableString = new SpannableString(getString(2132017290, new Object[]{getString(2132017289), getString(2132017288)}));
                    // Linkify.ALL adds spans for web addresses, email addresses, phone numbers and
                    // map addresses found in the text. Without the LinkMovementMethod set on the
                    // next lines, those spans would not respond to taps.
                    Linkify.addLinks(spannableString, Linkify.ALL);
                    ((TextView) this.binding.thumbnail).setText(spannableString);
                    ((TextView) this.binding.thumbnail).setMovementMethod(LinkMovementMethod.getInstance());
                    this.binding.title.setOnClickListener(new IndexedClickListener(2, this));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
