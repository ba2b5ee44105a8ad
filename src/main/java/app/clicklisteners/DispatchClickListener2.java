/*
 * Another type-switched click listener: the int passed at construction picks one of nine actions
 * in onClick, and target must be the object that action casts, or the click throws
 * ClassCastException. The actions hide the detail overlay, skip card selection, select a summary
 * entity, open a gallery item, dismiss the feedback, rating and summary-notification cells, toggle
 * a favorite, and toggle the detail bottom sheet. Several branches log an analytics event through
 * the target's tracker before changing state. The rate and summary-notification branches remove a
 * placeholder piece from the fragment's list and refresh the adapter so that cell is dropped.
 */
package app.clicklisteners;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.SelectCardActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.GalleryNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

import ads.AdsManager;
import analytics.AnalyticsTracker;
import app.entity.PieceManager;
import app.events.EntitySelectedEvent;
import rd.FavoritesUpdatedEvent;
import app.lists.BasePresenter;
import app.rating.RatingState;
import app.screens.SummaryPresenter;
import app.settings.RatingHelper;

/**
 * Click listener whose action is chosen by its type
 */
public final class DispatchClickListener2 implements View.OnClickListener {

    /**
     * Selects the action: 0 to 7 have explicit cases, and every other value toggles a
     * DetailBottomSheet.
     */
    public final int type;
    public final Object target;

    public DispatchClickListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((DetailActivity) this.target).overlay.setVisibility(View.GONE);
                return;
            case 1: {
                SelectCardActivity activity = (SelectCardActivity) this.target;
                AnalyticsTracker tracker = activity.analytics;
                Bundle bundle = tracker.createBundle(true);
                // The skip is logged first, then the activity closes; no result is set here.
                tracker.logger.logEvent(bundle, "card_select_skip");
                activity.finish();
                return;
            }
            case 2: {
                BasePresenter.EntityHolder holder = (BasePresenter.EntityHolder) this.target;
                // The position is read at click time rather than at bind time, so it follows item
                // moves. It is -1 when the holder has no position, which the check below rejects.
                int position = holder.getAdapterPosition();
                SummaryNewsListFragment fragment = ((SummaryPresenter) holder.presenter).fragment;
                // Negative positions and those at or beyond the end of topEntities are ignored, so
                // a stale or detached holder cannot read outside the list.
                if (position >= 0 && position < fragment.topEntities.size()) {
                    Entity entity = fragment.topEntities.get(position);
                    AnalyticsTracker tracker = fragment.analytics;
                    Bundle bundle = tracker.createBundle(true);
                    bundle.putString("entity", entity.name);
                    tracker.logger.logEvent(bundle, "summary_entity_selected");
                    // Posted as sticky, so a subscriber that registers after this click still
                    // receives the latest selected entity.
                    EventBus.getDefault().postSticky(new EntitySelectedEvent(entity));
                }
                return;
            }
            case 3: {
                GalleryNewsListFragment.GalleryAdapter.GalleryHolder holder = (GalleryNewsListFragment.GalleryAdapter.GalleryHolder) this.target;
                // Opens the holder's item at its current adapter position, with the third argument
                // set to false.
                holder.adapter.fragment.openItem(holder.item, holder.getAdapterPosition(), false);
                return;
            }
            case 4: {
                final BaseNewsListFragment.BaseNewsAdapter adapter = ((BaseNewsListFragment.BaseNewsAdapter.FeedbackHolder) this.target).adapter;
                AnalyticsTracker tracker = adapter.fragment.analytics;
                Bundle bundle = tracker.createBundle(true);
                tracker.logger.logEvent(bundle, "feedback_cell_dismiss");
                // Marks the feedback prompt handled, then posts a FavoritesUpdatedEvent with a
                // null payload.
                adapter.fragment.promptState.markFeedbackPromptHandled();
                EventBus.getDefault().post(new FavoritesUpdatedEvent(null));
                return;
            }
            case 5: {
                final BaseNewsListFragment.BaseNewsAdapter adapter = ((BaseNewsListFragment.BaseNewsAdapter.RateHolder) this.target).adapter;
                AnalyticsTracker tracker = adapter.fragment.analytics;
                Bundle bundle = tracker.createBundle(true);
                tracker.logger.logEvent(bundle, "rate_cell_noads_rate");
                final BaseNewsListFragment fragment = adapter.fragment;
                fragment.promptState.markRatePromptHandled();
                // Rating from this cell grants 7 reward days and marks the app rated before the
                // rating request is opened.
                AdsManager.getInstance(fragment.getContext()).addRewardDays(7);
                RatingState.getInstance(fragment.getContext()).markRated();
                RatingHelper.requestAppRating(fragment.getActivity(), false);
                // A new Piece with id -15 is passed to remove, then the adapter is refreshed so
                // the list is redrawn from fragment.pieces.
                fragment.pieces.remove(new Piece(-15L));
                fragment.adapter.refresh();
                return;
            }
            case 6: {
                BaseNewsListFragment.BaseNewsAdapter adapter = ((BaseNewsListFragment.BaseNewsAdapter.SummaryNotificationHolder) this.target).adapter;
                // The preference is switched off with apply, so the write is asynchronous. The
                // cell's placeholder, a Piece with id -5, is removed from the list in memory right
                // away.
                adapter.fragment.preferences.prefs.edit().putBoolean("pref_show_news_list_summary_notification", false).apply();
                BaseNewsListFragment fragment = adapter.fragment;
                fragment.pieces.remove(new Piece(-5L));
                fragment.adapter.refresh();
                return;
            }
            case 7: {
                SummaryNewsListFragment.NewsAdapter.NewsItemHolder holder = (SummaryNewsListFragment.NewsAdapter.NewsItemHolder) this.target;
                PieceManager pieceManager = holder.adapter.fragment.pieceManager;
                Piece piece = holder.piece;
                // Flips the favorite flag from its current value, then redraws the bookmark icon
                // to match.
                pieceManager.setFavorite(piece, !pieceManager.isFavorite(piece));
                holder.updateBookmarkState();
                return;
            }
            // Every type above 7 lands here.
            default:
                ((DetailBottomSheet) this.target).toggle();
                return;
        }
    }
}
