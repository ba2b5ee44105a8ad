package sharing;

import android.app.Activity;
import android.app.AlertDialog;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.social.ShareManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Finishes a share once the short link is made: the progress dialog closes and the chooser opens
 * with the share text followed by the short link, or by the long link when none could be made.
 */
public final class ShortLinkCallback implements OnCompleteListener<ShortDynamicLink> {
    public final ShareManager manager;
    public final Activity activity;
    public final AlertDialog dialog;
    public final String shareText;
    public final String shareId;
    public final Piece piece;
    public final String url;

    public ShortLinkCallback(ShareManager manager, Activity activity, AlertDialog dialog, String shareText,
            String shareId, Piece piece, String url) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
        this.shareText = shareText;
        this.shareId = shareId;
        this.piece = piece;
        this.url = url;
    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        // Closed first, on success or failure alike, so the progress dialog never stays open.
        dialog.dismiss();
        // A failed task falls back to the long url, so the share always goes ahead.
        String link = task.isSuccessful() ? task.getResult().getShortLink().toString() : url;
        // No separator is added. The link follows the text directly.
        ShareManager.share(activity, shareId, shareText + link);
    }
}
