/*
 * One View.OnClickListener class serves as six click handlers. The int type passed at construction
 * picks a branch in onClick, and target must be the object that branch casts to, so a mismatched
 * pair throws ClassCastException at click time. Types 0 to 4 run the detail screen's action,
 * toggle read-later on a piece row, share a news cell, reset a carousel and clear the search
 * screen. Any other type goes to the notification prompt handler. Each branch reads and changes
 * state held by its target or by that target's adapter and fragment.
 */
package app.clicklisteners;

import org.greenrobot.eventbus.EventBus;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.social.ShareManager;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

import billing.BillingManager;
import app.entity.PieceManager;
import app.lists.PieceAdapter;
import app.settings.AppConfig;
import app.settings.RatingHelper;

/**
 * Click listener whose action is chosen by its type
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Branch selector: 0 to 4 have their own cases, and every other value falls to the default
     * case.
     */
    public final int type;
    /**
     * The receiver cast by the selected branch; its runtime class must match type.
     */
    public final Object target;

    public ActionClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((DetailActivity) this.target).handleActionClick();
                return;
            case 1: {
                PieceAdapter.PieceHolder holder = (PieceAdapter.PieceHolder) this.target;
                PieceAdapter adapter = holder.adapter;
                // contains is read before any change, so !contains is the state the click aims for.
                boolean contains = adapter.pieceManager.getReadLaterPieces().contains(holder.piece);
                PieceManager pieceManager = adapter.pieceManager;
                // Removal writes straight to the readLaterPieces field and then persists with
                // saveReadLater. Adding goes through addReadLater, which reports whether the piece
                // was accepted.
                if (contains) {
                    pieceManager.readLaterPieces.remove(holder.piece);
                    pieceManager.saveReadLater();
                } else {
                    final Context context = adapter.context;
                    RatingHelper.showDownloadsNotice(context);
                    // A false result means the piece was not added. With in-app purchases enabled,
                    // a premium event tagged "read_more" is posted on the EventBus; otherwise the
                    // limit dialog is shown.
                    if (!pieceManager.addReadLater(holder.piece)) {
                        if (AppConfig.iapEnabled) {
                            EventBus.getDefault().post(new BillingManager.PremiumEvent("read_more"));
                        } else {
                            new AlertDialog.Builder(context).setMessage(R.string.read_later_limit)
                                .setPositiveButton(android.R.string.ok, new DismissDialogListener()).create().show();
                        }
                    } else {
                        // Pending downloads are scheduled only after a successful add.
                        DownloadPiecesJob.enqueueAllPending(context);
                    }
                }
                // Rebinding runs on every path, including a refused add, so the row shows the list
                // as it now stands.
                holder.bindState();
                // The listener receives the state after the change, so a refused add stays unsaved.
                adapter.listener.onSavedChanged(holder.piece, pieceManager.getReadLaterPieces().contains(holder.piece));
                return;
            }
            case 2: {
                BaseNewsListFragment.BaseNewsAdapter.PieceHolder holder = (BaseNewsListFragment.BaseNewsAdapter.PieceHolder) this.target;
                BaseNewsListFragment.BaseNewsAdapter adapter = holder.adapter;
                // The share is logged to analytics first, then shared with the piece's own link
                // and title and the origin tag "cell".
                adapter.fragment.analytics.logShare(holder.piece);
                Fragment fragment = adapter.fragment;
                ShareManager manager = ShareManager.getInstance(fragment.getContext());
                Piece piece = holder.piece;
                manager.shareDynamicLink(piece, piece.link, piece.title, fragment.getActivity(), "cell");
                return;
            }
            case 3: {
                BaseNewsListFragment.BaseNewsAdapter.CarouselHolder holder = (BaseNewsListFragment.BaseNewsAdapter.CarouselHolder) this.target;
                // Jumps the carousel back to its first page.
                holder.showPage(0);
                return;
            }
            case 4: {
                SearchNewsListFragment fragment = (SearchNewsListFragment) this.target;
                // Results and lastQuery are cleared first, then the input is emptied and focused
                // and the soft keyboard is forced open. updateVisibility runs last so it sees the
                // cleared state.
                fragment.pieces.clear();
                fragment.lastQuery = null;
                fragment.searchInput.setText("");
                fragment.searchInput.requestFocus();
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment.searchInput, InputMethodManager.SHOW_FORCED);
                fragment.clearButton.setVisibility(View.GONE);
                fragment.updateVisibility();
                return;
            }
            // Every type other than 0 to 4 lands here, so the target must be a
            // NotificationPromptHolder; the clicked view is passed through to the fragment.
            default:
                SummaryNewsListFragment.NewsAdapter.NotificationPromptHolder holder = (SummaryNewsListFragment.NewsAdapter.NotificationPromptHolder) this.target;
                holder.adapter.fragment.onNotificationToggleClicked(view);
                return;
        }
    }
}
