/*
 * Handles five click kinds across premium, news-list, summary and bottom-sheet views, casting
 * target in each case. Kind 0 closes the premium screen, 1 posts a sticky EntitySelectedEvent for
 * a trending entity, 2 dismisses the no-ads rate cell, 3 opens a summary piece, and any other kind
 * logs and asks the article screen to remove overlays. Each analytics event starts from
 * createBundle(true), with extra keys added per case.
 */
package app.clicklisteners;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.PremiumActivity;
import com.daldaro.hotgossip.ui.fragment.BaseNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;
import com.daldaro.hotgossip.ui.view.DetailBottomSheet;

import analytics.AnalyticsTracker;
import app.callbacks.DetailSheetListener;
import app.events.EntitySelectedEvent;

public final class MixedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MixedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final PremiumActivity activity = (PremiumActivity) target;
                activity.finish();
                return;
            }
            case 1: {
                final BaseNewsListFragment.BaseNewsAdapter.TrendingHolder holder = (BaseNewsListFragment.BaseNewsAdapter.TrendingHolder) target;
                AnalyticsTracker analytics = holder.adapter.fragment.analytics;
                Bundle bundle = analytics.createBundle(true);
                bundle.putString("entity", holder.entity.name);
                analytics.logger.logEvent(bundle, "trending_now_row_selected");
                // postSticky keeps the last EntitySelectedEvent on the bus, so a subscriber that
                // registers later still receives this entity.
                EventBus.getDefault().postSticky(new EntitySelectedEvent(holder.entity));
                return;
            }
            case 2: {
                final BaseNewsListFragment.BaseNewsAdapter.RateNoAdsHolder holder = (BaseNewsListFragment.BaseNewsAdapter.RateNoAdsHolder) target;
                final BaseNewsListFragment fragment = holder.adapter.fragment;
                final AnalyticsTracker analytics = fragment.analytics;
                Bundle bundle = analytics.createBundle(true);
                analytics.logger.logEvent(bundle, "rate_cell_noads_dismiss");
                fragment.promptState.markRatePromptHandled();
                // Removes the -15 entry rather than the -13 one the other rate-cell handlers
                // remove, while markRatePromptHandled is shared with them.
                fragment.pieces.remove(new Piece(-15L));
                fragment.adapter.refresh();
                return;
            }
            case 3: {
                final SummaryNewsListFragment.NewsAdapter.NewsItemHolder holder = (SummaryNewsListFragment.NewsAdapter.NewsItemHolder) target;
                // Passes true as the third argument where DispatchClickListener kind 5 passes
                // false.
                holder.adapter.fragment.onPieceClick(holder.piece, holder.getAdapterPosition(), true);
                return;
            }
            default: {
                final DetailBottomSheet sheet = (DetailBottomSheet) target;
                AnalyticsTracker analytics = sheet.analytics;
                Piece piece = sheet.piece;
                String link = sheet.link;
                // The bundle always carries the sheet's link as "url"; id and source are added
                // only when the sheet has a piece, and piece.source + "" turns a null source into
                // the text "null". addCommonParams runs on the bundle before it is logged.
                Bundle bundle = analytics.createBundle(true);
                bundle.putString("url", link);
                if (piece != null) {
                    bundle.putLong("news_id", piece.id);
                    bundle.putString("news_source", piece.source + "");
                }
                AnalyticsTracker.addCommonParams(bundle);
                analytics.logger.logEvent(bundle, "bottom_sheet_remove_overlays");
                DetailBottomSheet.Listener listener = sheet.listener;
                // Overlays are removed only when a listener is attached. That listener must be a
                // DetailSheetListener, which holds the article screen.
                if (listener != null) {
                    ((DetailSheetListener) listener).activity.removeOverlays();
                }
                return;
            }
        }
    }
}
