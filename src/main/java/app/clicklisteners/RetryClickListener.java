/*
 * Retry buttons on the detail screen. Action 0 resets the load state and reloads the article URL;
 * any other action hides the bottom layout and loads the piece's downloaded URL.
 */
package app.clicklisteners;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

/**
 * Click listener that reloads the URL into the WebView
 */
public final class RetryClickListener implements View.OnClickListener {

    public final int action;
    public final DetailActivity activity;

    public RetryClickListener(DetailActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                final DetailActivity activity = this.activity;
                // The reset and the snackbar removal run while holding the activity's monitor, so
                // they cannot interleave with other code synchronized on the activity. loadArticle
                // runs after the lock is released.
                synchronized (activity) {
                    activity.resetLoadState();
                    BaseTransientBottomBar bar = activity.errorSnackbar;
                    if (bar != null) {
                        bar.dismiss();
                        // With the field cleared after dismiss, a later retry finds null and skips
                        // the dismiss.
                        activity.errorSnackbar = null;
                    }
                }
                activity.loadArticle(activity.url);
                return;
            }
            default:
                // With no piece, the click does nothing.
                if (this.activity.piece != null) {
                    this.activity.binding.bottomLayout.setVisibility(View.GONE);
                    this.activity.webView.loadUrl(this.activity.piece.downloaded_url);
                }
                return;
        }
    }
}
