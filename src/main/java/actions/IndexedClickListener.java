package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.ui.activity.ContactUsActivity;

/**
 * Click listener whose action is chosen by its index; index 2 is the contact screen's title,
 * which starts an e-mail to the contact address.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only index 2 has an action. Any other index makes the click do nothing.
        switch (index) {
            case 2: {
                // For index 2 the target must be a ContactUsActivity, or the cast throws
                // ClassCastException.
                ContactUsActivity activity = (ContactUsActivity) target;
                activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + activity.getString(R.string.contact_email))));
                return;
            }
        }
    }
}
