/*
 * Routes one click to one of seven actions, chosen by the int kind given at construction; target
 * holds the object the action works on and is cast to a different type in each case, so kind and
 * target must agree or the cast throws ClassCastException. Kind 0 picks large cards, 1 opens a
 * related piece in the article screen, 2 and 3 handle the feedback and rate cells of a news list,
 * 4 selects the daily summary row, 5 shares a summary piece, and any other kind runs a topic
 * search from the detail bottom sheet. Most cases log an analytics event built from
 * createBundle(true) before acting.
 */
package app.clicklisteners;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.social.ShareManager;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.activity.SelectCardActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

import app.adapters.PieceListAdapter;
import analytics.AnalyticsTracker;
import app.events.CardStyleChangedEvent;
import app.events.DailySummarySelectedEvent;
import rd.FavoritesUpdatedEvent;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 have their own case, and any other value, negatives
     * included, falls to the topic-search default.
     */
    public final int kind;
    /**
     * Held as Object and cast in each case, so its class must match what the case for kind
     * expects.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final SelectCardActivity parent = (SelectCardActivity) target;
                AnalyticsTracker analytics = parent.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "card_select_row_big");
                // The preference is written before the event is posted, so subscribers to
                // CardStyleChangedEvent can read the new large-card value; finish then closes the
                // picker.
                parent.preferences.setLargeCards(true);
                EventBus.getDefault().post(new CardStyleChangedEvent());
                parent.finish();
                return;
            }
            case 1: {
                final PieceListAdapter.ItemHolder holder = (PieceListAdapter.ItemHolder) target;
                final Piece piece = holder.piece;
                holder.getAdapterPosition();
                // Here adapter must be a DetailActivity.RelatedAdapter.
                final DetailActivity activity = ((DetailActivity.RelatedAdapter) holder.adapter).activity;
                activity.analytics.logPieceOpen(piece, "related");
                // Scroll progress is reset before the new piece is shown, so progress from the
                // previous article does not carry over.
                activity.resetScrollProgress();
                activity.showPiece(piece);
                // The link comes from activity.piece, read after showPiece, not from piece
                // itself.
                activity.loadArticle(activity.piece.link);
                return;
            }
            case 2: {
                final BaseNewsListFragment.BaseNewsAdapter.FeedbackHolder holder = (BaseNewsListFragment.BaseNewsAdapter.FeedbackHolder) target;
                final BaseNewsListFragment fragment = holder.adapter.fragment;
                final AnalyticsTracker analytics = fragment.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "feedback_cell_contact");
                // The prompt is marked handled first, then FeedbackActivity is started from the
                // fragment, and a FavoritesUpdatedEvent with null is posted on the default
                // EventBus last.
                fragment.promptState.markFeedbackPromptHandled();
                fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
                EventBus.getDefault().post(new FavoritesUpdatedEvent(null));
                return;
            }
            case 3: {
                final BaseNewsListFragment.BaseNewsAdapter.RateHolder holder = (BaseNewsListFragment.BaseNewsAdapter.RateHolder) target;
                final BaseNewsListFragment fragment = holder.adapter.fragment;
                final AnalyticsTracker analytics = fragment.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "rate_cell_dismiss");
                fragment.promptState.markRatePromptHandled();
                // List.remove(Object) matches by equals, so this drops the entry equal to a new
                // Piece with id -13, the same entry the other rate-cell handlers remove; refresh
                // then redraws the adapter.
                fragment.pieces.remove(new Piece(-13L));
                fragment.adapter.refresh();
                return;
            }
            case 4: {
                final BaseNewsListFragment.BaseNewsAdapter.DailySummaryHolder holder = (BaseNewsListFragment.BaseNewsAdapter.DailySummaryHolder) target;
                AnalyticsTracker analytics = holder.adapter.fragment.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "daily_summary_row_selected");
                // Only posts DailySummarySelectedEvent; what the row leads to is left to the bus
                // subscribers.
                EventBus.getDefault().post(new DailySummarySelectedEvent());
                return;
            }
            case 5: {
                final SummaryNewsListFragment.NewsAdapter.NewsItemHolder holder = (SummaryNewsListFragment.NewsAdapter.NewsItemHolder) target;
                final SummaryNewsListFragment.NewsAdapter adapter = holder.adapter;
                SummaryNewsListFragment fragment = adapter.fragment;
                fragment.analytics.logShare(holder.piece);
                // Shares through the ShareManager instance for the fragment's context, passing the
                // piece with its own link and title, the host activity, and "cell_summary" as the
                // origin label; the share is logged before it starts.
                ShareManager.getInstance(fragment.getContext()).shareDynamicLink(holder.piece, holder.piece.link, holder.piece.title, fragment.getActivity(), "cell_summary");
                return;
            }
            default: {
                final DetailBottomSheet.TopicAdapter adapter = (DetailBottomSheet.TopicAdapter) target;
                // The clicked view must be a Button; its label is the topic, used both as the
                // "topic" analytics value and as the search text.
                String topic = ((Button) view).getText().toString();
                DetailBottomSheet sheet = adapter.sheet;
                AnalyticsTracker analytics = sheet.analytics;
                Bundle bundle = analytics.createBundle(true);
                bundle.putString("topic", topic);
                analytics.logger.logEvent(bundle, "bottom_sheet_other");
                // Starts MainActivity from the sheet's activity with the topic under the extra
                // "main_extra_search".
                DetailBottomSheet.activityOf(sheet).startActivity(new Intent(sheet.getContext(), MainActivity.class).putExtra("main_extra_search", topic));
                return;
            }
        }
    }
}
