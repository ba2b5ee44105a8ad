/*
 * Dispatches a click to one of eight actions by the int kind fixed at construction, casting target
 * to the type each case needs. Kind 0 buys the amount typed on the blocked-app screen, 1 hands the
 * click to DetailActivity, 2 picks small cards, 3 toggles a favorite, 4 reloads the latest list
 * from page 0, 5 opens a news piece, 6 sends the rate cell to feedback, and any other kind toggles
 * read-later for a summary item. Several cases mirror ActionClickListener and MiscClickListener
 * with a different choice or event name.
 */
package app.clicklisteners;

import org.greenrobot.eventbus.EventBus;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.DownloadPiecesJob;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.activity.SelectCardActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

import app.adapters.PieceListAdapter;
import analytics.AnalyticsTracker;
import billing.BillingManager;
import app.entity.PieceManager;
import app.events.CardStyleChangedEvent;
import app.settings.AppConfig;
import app.settings.RatingHelper;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Cases cover 0 to 6; anything else, negatives included, reaches the read-later default, which
     * casts target to NewsItemHolder.
     */
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int k = kind;
        Object a = target;

        switch (k) {
            case 0: {
                final BlockedAppActivity activity = (BlockedAppActivity) a;
                try {
                    // Float.parseFloat throws NumberFormatException on empty or non-numeric text,
                    // and the catch below then ends the click with no purchase and no message;
                    // that catch also covers the billing calls.
                    float amount = Float.parseFloat(activity.binding.amountInput.getText().toString());
                    final String sku = activity.billingManager.skuForAmount(amount);
                    float newNumber = activity.billingManager.priceOf(sku);
                    // Buys directly when the sku's price is within 0.01 of the typed amount: 4.99
                    // against a price of 4.99 buys at once, while 3 against 4.99 shows a dialog
                    // quoting both numbers, whose yes button buys the same sku through
                    // BlockedAppConfirmListener and whose no button only closes it.
                    if (Math.abs(amount - newNumber) < 0.01) {
                        activity.billingManager.purchase(activity, sku);
                    } else {
                        new AlertDialog.Builder(activity)
                                .setMessage(activity.getString(R.string.blocked_amount_confirm, amount, newNumber))
                                .setPositiveButton(android.R.string.yes, new BlockedAppConfirmListener(activity, sku))
                                .setNegativeButton(android.R.string.no, null)
                                .show();
                    }
                } catch (Exception e) {
                    // invalid amount input is ignored
                }
                return;
            }
            case 1: {
                final DetailActivity activity = (DetailActivity) a;
                activity.handleActionClick();
                return;
            }
            case 2: {
                final SelectCardActivity parent = (SelectCardActivity) a;
                AnalyticsTracker analytics = parent.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "card_select_row_small");
                parent.preferences.setLargeCards(false);
                EventBus.getDefault().post(new CardStyleChangedEvent());
                parent.finish();
                return;
            }
            case 3: {
                final PieceListAdapter.ItemHolder holder = (PieceListAdapter.ItemHolder) a;
                final Piece piece = holder.piece;
                final PieceManager pm = holder.adapter.pieceManager;
                // Flips the favorite flag from its current state, then rebinds the holder so the
                // row shows the new state.
                pm.setFavorite(piece, !pm.isFavorite(piece));
                holder.bindFavoriteState();
                return;
            }
            case 4: {
                final LatestNewsListFragment parent = (LatestNewsListFragment) a;
                // The banner is hidden and the list jumps to the top, then page is reset to 0 and
                // endReached cleared before loadPieces(true) starts over from the first page.
                parent.newPiecesBanner.setVisibility(View.GONE);
                parent.recyclerView.scrollToPosition(0);
                parent.page = 0;
                parent.endReached = false;
                parent.loadPieces(true);
                return;
            }
            case 5: {
                final BaseNewsListFragment.BaseNewsAdapter.PieceHolder holder = (BaseNewsListFragment.BaseNewsAdapter.PieceHolder) a;
                final BaseNewsListFragment fragment = holder.adapter.fragment;
                final Piece piece = holder.piece;
                // Passes false as the third argument; MixedClickListener kind 3 passes true for
                // summary items.
                fragment.onPieceClick(piece, holder.getAdapterPosition(), false);
                return;
            }
            case 6: {
                final BaseNewsListFragment.BaseNewsAdapter.RateHolder holder = (BaseNewsListFragment.BaseNewsAdapter.RateHolder) a;
                final BaseNewsListFragment fragment = holder.adapter.fragment;
                final AnalyticsTracker analytics = fragment.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "rate_cell_feedback");
                // Marks both the rate and feedback prompts handled, opens FeedbackActivity, then
                // removes the -13 entry and refreshes, like the rate-cell dismiss in
                // ActionClickListener.
                fragment.promptState.markRatePromptHandled();
                fragment.promptState.markFeedbackPromptHandled();
                fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
                fragment.pieces.remove(new Piece(-13L));
                fragment.adapter.refresh();
                return;
            }
            default: {
                final SummaryNewsListFragment.NewsAdapter.NewsItemHolder holder = (SummaryNewsListFragment.NewsAdapter.NewsItemHolder) a;
                final SummaryNewsListFragment.NewsAdapter adapter = holder.adapter;
                // Membership is read before any change and kept as bookmarked, so the final
                // analytics call logs !bookmarked as the new state, including when an add does not
                // succeed.
                final boolean bookmarked = adapter.fragment.pieceManager.getReadLaterPieces().contains(holder.piece);
                SummaryNewsListFragment fragment = adapter.fragment;
                if(bookmarked) {
                    PieceManager manager = fragment.pieceManager;
                    // Removal edits the manager's readLaterPieces directly, then saveReadLater
                    // stores the result.
                    manager.readLaterPieces.remove(holder.piece);
                    manager.saveReadLater();
                } else {
                    // The downloads notice is shown before the add is tried; when addReadLater
                    // returns false, iapEnabled chooses between posting a PremiumEvent tagged
                    // "read_more" and showing a read_later_limit dialog, and on success every
                    // pending download is queued.
                    RatingHelper.showDownloadsNotice(fragment.getContext());
                    if(!fragment.pieceManager.addReadLater(holder.piece)) {
                        if(AppConfig.iapEnabled) {
                            EventBus.getDefault().post(new BillingManager.PremiumEvent("read_more"));
                        } else {
                            new AlertDialog.Builder(fragment.getContext())
                                    .setMessage(R.string.read_later_limit)
                                    .setPositiveButton(android.R.string.ok, new DismissDialogListener())
                                    .create().show();
                        }
                    } else {
                        DownloadPiecesJob.enqueueAllPending(fragment.getContext());
                    }
                }
                // The icon follows a fresh membership check rather than bookmarked, so it shows
                // the actual outcome of the add or removal; a row without R.id.mark skips this
                // step.
                ImageView mark = holder.itemView.findViewById(R.id.mark);
                if (mark != null) {
                    if (fragment.pieceManager.getReadLaterPieces().contains(holder.piece)) {
                        mark.setContentDescription(fragment.getString(R.string.read_later_remove));
                        mark.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_read_later_saved, null));
                    } else {
                        mark.setContentDescription(fragment.getString(R.string.read_later_add));
                        mark.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_read_later, null));
                    }
                }
                fragment.analytics.logReadLater(holder.piece, !bookmarked);
                return;
            }
        }
    }
}
