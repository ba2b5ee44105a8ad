package sharing;

import android.content.Intent;
import android.content.IntentSender;

/** The share chooser that reports the chosen app to the given sender. */
public final class ChooserCompat {
    private ChooserCompat() {
    }

    public static Intent createChooser(Intent target, IntentSender sender) {
        // A null title leaves the chooser with its default title.
        return Intent.createChooser(target, null, sender);
    }
}
