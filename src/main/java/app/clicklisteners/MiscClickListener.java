/*
 * Runs one of five small click actions chosen by kind, with target cast to the type each case
 * needs: 0 closes the blocked-app screen, 1 forwards the view to FeedbackActivity.sendFeedback, 2
 * shares a list item, 3 toggles a favorite in a news-list row, and any other kind answers the rate
 * cell with a rating request. Kind and target must match or the cast throws ClassCastException.
 */
package app.clicklisteners;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.social.ShareManager;
import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;
import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;

import app.adapters.PieceListAdapter;
import analytics.AnalyticsTracker;
import app.entity.PieceManager;
import app.rating.RatingState;
import app.settings.RatingHelper;

public final class MiscClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MiscClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BlockedAppActivity activity = (BlockedAppActivity) target;
                activity.finish();
                return;
            case 1:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                feedbackActivity.sendFeedback(view);
                return;
            case 2: {
                final PieceListAdapter.ItemHolder holder = (PieceListAdapter.ItemHolder) target;
                Piece piece = holder.piece;
                PieceListAdapter adapter = holder.adapter;

                adapter.analytics.logShare(piece);
                // The origin label is "cell" and the fourth argument is the application's
                // pendingPayload, where the summary share in ActionClickListener passes the
                // fragment's activity.
                ShareManager.getInstance(adapter.context).shareDynamicLink(piece, piece.link, piece.title, GossipApplication.instance.pendingPayload, "cell");
                return;
            }
            case 3: {
                final BaseNewsListFragment.BaseNewsAdapter.PieceHolder holder = (BaseNewsListFragment.BaseNewsAdapter.PieceHolder) target;
                final PieceManager pm = holder.adapter.fragment.pieceManager;
                final Piece piece = holder.piece;
                // Same toggle as DispatchClickListener kind 3, but the PieceManager comes from the
                // fragment rather than from the list adapter.
                pm.setFavorite(piece, !pm.isFavorite(piece));
                holder.bindFavoriteState();
                return;
            }
            default: {
                final BaseNewsListFragment.BaseNewsAdapter.RateHolder holder = (BaseNewsListFragment.BaseNewsAdapter.RateHolder) target;
                final BaseNewsListFragment fragment = holder.adapter.fragment;
                final AnalyticsTracker analytics = fragment.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "rate_cell_rate");
                // The rate prompt is marked handled, RatingState records the rating, then the
                // rating request is launched on the fragment's activity with true; the -13 entry
                // is removed and the adapter refreshed last.
                fragment.promptState.markRatePromptHandled();
                RatingState.getInstance(fragment.getContext()).markRated();
                RatingHelper.requestAppRating(fragment.getActivity(), true);
                fragment.pieces.remove(new Piece(-13L));
                fragment.adapter.refresh();
                return;
            }
        }
    }
}
