/*
 * Shows a news list built from the user's interest entities, reusing the latest-news list
 * behaviour of its parent. When the view is created, it either replays the interest pieces the
 * piece manager already holds as a cached load, or shows fixed marker rows and tries an
 * interest-based load. Entity and search-suggestion responses arriving over EventBus retry that
 * load while no interest pieces are stored. Fetches go through FetchUserNewsJob and return as
 * UserNewsResponse events, and only that job's errors stop the spinners. Cached loads also rewrite
 * the stored interest pieces and persist their ids in preferences.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import callbacks.LoadCallback;
import com.daldaro.hotgossip.api.job.FetchUserNewsJob;
import com.daldaro.hotgossip.api.response.EntitiesResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.SearchSuggestionResponse;
import com.daldaro.hotgossip.api.response.UserNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import app.settings.AppConfig;
import event.FetchErrorEvent;
import app.entity.PieceIdExtractor;
import app.entity.PieceManager;
import app.entity.ValidPiecePredicate;
import paging.LoadMoreCallback;
import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNewsFragment extends LatestNewsListFragment {

    @Override
    public final String getNativeAdUnit() {
        return AppConfig.nativeUserNewsAdUnit;
    }

    /**
     * Pages forward from the last shown piece. With nothing shown there is no anchor, so paging is
     * switched off and an interest-based load is tried instead.
     */
    @Override
    public final void loadMore() {
        setLoadCallback(new LoadMoreCallback(this));
        Piece lastPiece = getLastPiece();

        if (lastPiece != null) {
            FetchUserNewsJob.fetch(getContext(), lastPiece, getPageSize());
            logLoadMore();
        } else {
            hasMorePages = false;
            loadIfCustomized();
        }
    }

    /**
     * Runs on the main thread through EventBus. A load is retried only while the piece manager
     * still holds no interest pieces, so an existing list is not reloaded by every entities
     * response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntitiesResponse(EntitiesResponse response) {
        if (pieceManager.getUserInterestPieces().size() == 0) {
            loadIfCustomized();
        }
    }

    /**
     * Unlike loadMore, the job gets no anchor piece and a page size of 0.
     */
    @Override
    public final void startFetch() {
        setLoadCallback(new LoadCallback(this));
        FetchUserNewsJob.fetch(getContext(), null, 0);
    }

    /**
     * Without at least one interest entity nothing is loaded, which leaves the marker rows added
     * in onViewCreated in place.
     */
    @Override
    public final void loadIfCustomized() {
        if (entityManager.getInterestEntities(AppConfig.usePopularCustomization).size() != 0) {
            loadPieces(false);
        }
    }

    /**
     * These parent callbacks are left empty, so user-news, editorial and trending pieces delivered
     * through them never reach this list.
     */
    @Override
    public final void onUserNewsPieces(ArrayList<Piece> userNews) {}

    @Override
    public final void onEditorialPieces(List<Piece> editorial) {}

    @Override
    public final void onTrendingPieces(ArrayList<Piece> trendingPieces) {
    }

    @Override
    public final void onPieceRead(Piece newNewItem) {
        analytics.logPieceOpen(newNewItem, "usernews");
        preferences.prefs.edit().putString("pref_last_read_tab", "user_news").apply();
    }

    /**
     * The isLive argument is ignored: every piece inserted into this list is passed on as live.
     */
    @Override
    public final void insertPiece(Piece newNewItem, int position, boolean isLive) {
        super.insertPiece(newNewItem, position, true);
    }

    @Override
    public final void logLoadMore() {
        AnalyticsTracker tracker = analytics;
        Bundle bundle = tracker.createBundle(true);
        tracker.logger.logEvent(bundle, "load_more_user_news");
    }

    /**
     * For a cached load, only pieces passing ValidPiecePredicate become the manager's interest
     * pieces, and their ids are saved as a JSON array under "piece_prefs_user_interest_ids". The
     * piece with id -11 is then put at index 0 of the incoming list after the filtering, so it
     * never enters the stored ids. The incoming list must therefore be mutable. Non-cached loads
     * go straight to the parent.
     */
    @Override
    public final void onPiecesLoaded(List<Piece> pieces, boolean isCached) {
        if (isCached) {
            PieceManager manager = pieceManager;
            manager.interestPieces = (List<Piece>) pieces.stream().filter(new ValidPiecePredicate()).collect(Collectors.toList());
            SharedPreferences.Editor editor = manager.prefs.edit();
            List<?> ids = (List<?>) manager.interestPieces.stream().map(new PieceIdExtractor()).collect(Collectors.toList());
            editor.putString("piece_prefs_user_interest_ids", manager.gson.toJson(ids)).apply();
            pieces.add(0, new Piece(-11L));
        }

        super.onPiecesLoaded(pieces, isCached);
    }

    /**
     * Native ads need both the config switch and the feature flag to be on.
     */
    @Override
    public final boolean showNativeAds() {
        return AppConfig.showNativeUserNews && featureFlags.isEnabled();
    }

    /**
     * The loading flag and pending response are cleared together under the fragment's monitor
     * before the response is handled. Code that also synchronizes on this fragment therefore never
     * sees one reset without the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNewsResponse(UserNewsResponse resp) {
        synchronized (this) {
            loading = false;
            pendingResponse = null;
        }

        handleUserNewsResponse(resp);
    }

    @Override
    public final void onNewsResponse(NewsResponse resp) {
        // Not handled.
    }

    @Override
    public final void onFetchError(FetchErrorEvent event) {
        // Failures of other jobs are ignored here, so only a failed user-news fetch hides the
        // loading indicator and stops the refresh spinner.
        if (FetchUserNewsJob.class.equals(event.jobClass)) {
            hideLoading();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchSuggestionsResponse(SearchSuggestionResponse resp) {
        if (pieceManager.getUserInterestPieces().size() == 0) {
            loadIfCustomized();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pieces.clear();
        // Interests are auto-selected before the checks below, so those checks see any interests
        // it picks.
        entityManager.autoSelectInterests();

        // The stored list is shown only when interest entities and stored interest pieces both
        // exist. It is handed to onPiecesLoaded as a cached load, which re-saves it and prepends
        // the -11 piece.
        if (entityManager.getInterestEntities(AppConfig.usePopularCustomization).size() != 0
                && pieceManager.getUserInterestPieces().size() != 0) {
            List<Piece> interestPieces = pieceManager.getUserInterestPieces();

            if (interestPieces != null && interestPieces.size() != 0) {
                // List.remove(Object) drops only the first null entry.
                interestPieces.remove(null);
            } else {
                interestPieces = new ArrayList<>();
                interestPieces.add(new Piece(-1L));
            }

            onPiecesLoaded(interestPieces, true);
        } else {
            // Without stored pieces the list holds only the -11 and -12 pieces. Paging and
            // pull-to-refresh stay off until onResume re-enables refresh.
            pieces.add(new Piece(-11L));
            pieces.add(new Piece(-12L));
            loadingEnabled = false;
            swipeRefreshLayout.setEnabled(false);
            // with interests but none of their pieces stored, they are fetched
            loadIfCustomized();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This is re-evaluated on every resume, so pull-to-refresh turns on as soon as any
        // interest entity exists.
        swipeRefreshLayout.setEnabled(entityManager.getInterestEntities(AppConfig.usePopularCustomization).size() != 0);
    }
}
