package com.daldaro.hotgossip.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldaro.hotgossip.GossipApplication;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.job.FetchNewsJob;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.UserNewsResponse;
import com.daldaro.hotgossip.database.model.Piece;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.clicklisteners.AlertDialogClickListener;
import app.clicklisteners.DispatchClickListener;
import callbacks.LoadCallback;
import event.FetchErrorEvent;
import paging.LoadMoreCallback;
import rd.FavoritesUpdatedEvent;

/**
 * The latest news, page by page, newest first. A fresh first page replaces the list, unless the
 * user has scrolled down: then a banner offers the new pieces.
 */
public class LatestNewsListFragment extends BaseNewsListFragment {

    /** Takes the pieces of the page that was asked for. */
    public interface PageCallback {
        void onPage(List<Piece> news, long lastId);
    }

    public View newPiecesBanner;
    public int page = 0;
    public boolean endReached = false;
    public PageCallback loadCallback;

    public void setLoadCallback(PageCallback callback) {
        this.loadCallback = callback;
    }

    public int getPageSize() {
        return 10;
    }

    /** Loads the first page; fromTop replaces what is shown even when scrolled down. */
    public void loadPieces(boolean fromTop) {
        loading = true;
        // A pull from the top clears endReached so paging can go on; otherwise it is kept.
        endReached = !fromTop && endReached;
        // The loading row, id -1, is added only when the list has no equal piece yet.
        if (!pieces.contains(new Piece(-1L))) {
            pieces.add(new Piece(-1L));
            adapter.refresh();
        }
        startFetch();
    }

    public void startFetch() {
        // The callback is set before the job is enqueued, so the response that arrives later
        // reaches the callback of this fetch.
        setLoadCallback(new LoadCallback(this));
        FetchNewsJob.enqueueNews(getContext(), null, null);
    }

    public void loadIfCustomized() {
        loadPieces(false);
    }

    @Override
    public void loadMore() {
        Piece last = getLastPiece();
        // With no piece to page from, or at the end, nothing is fetched and loading stays as it
        // was.
        if (last == null || endReached) {
            return;
        }
        loading = true;
        setLoadCallback(new LoadMoreCallback(this));
        FetchNewsJob.enqueueNews(getContext(), last, 0);
        logLoadMore();
    }

    @Override
    public void onPieceRead(Piece piece) {
        analytics.logPieceOpen(piece, "latest");
    }

    public void logLoadMore() {
        analytics.logger.logEvent(analytics.createBundle(true), "load_more_news");
    }

    @Override
    public void onRefresh() {
        loadPieces(true);
    }

    @Override
    public void retry() {
        loadPieces(false);
    }

    /**
     * A first page: it replaces the list, with the special rows put in. Scrolled down, the list
     * stays and the banner offers the new pieces.
     */
    public void onPiecesLoaded(List<Piece> list, boolean isCached) {
        hideLoading();
        hasMorePages = true;
        loadingEnabled = true;
        page = 0;
        // The cast needs a LinearLayoutManager; the grid overrides this method and never reaches
        // it.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        Piece first = findFirstPiece(pieces);
        // The list is kept only for a fresh page, scrolled past position 2, whose first real piece
        // differs from the one shown.
        if (!isCached && manager != null && manager.findFirstVisibleItemPosition() > 2
                && first != null && !first.equals(findFirstPiece(list))) {
            newPiecesBanner.setVisibility(View.VISIBLE);
            return;
        }
        pieces = prepareItems(list);
        insertSpecialRows();
        adapter.refresh();
    }

    /** Appends a next page; an empty page ends the list. */
    public void onMorePiecesLoaded(List<Piece> list) {
        hideLoading();
        List<Piece> more = prepareItems(list);
        // Pieces already shown are dropped, so a page of only repeats ends the list like an empty
        // one.
        more.removeAll(pieces);
        if (more.isEmpty()) {
            hasMorePages = false;
            endReached = true;
            return;
        }
        page++;
        for (Piece piece : more) {
            insertPiece(piece, pieces.size(), false);
        }
        adapter.refresh();
    }

    /** Puts a piece into the list; isLive marks it as just arrived, which this list does not show. */
    public void insertPiece(Piece piece, int position, boolean isLive) {
        // A position past the end appends.
        pieces.add(Math.min(position, pieces.size()), piece);
    }

    private static Piece findFirstPiece(List<Piece> list) {
        for (Piece piece : list) {
            // Ids of zero or less are rows, not pieces.
            if (piece.id > 0) {
                return piece;
            }
        }
        return null;
    }

    /**
     * The daily summary row, the summary notifications offer, the rating and feedback prompts, the
     * share-for-reward offer and the native ads, each at its place while it applies.
     */
    public void insertSpecialRows() {
        // Each insert shifts later positions, so the order matters: every position counts the rows
        // inserted before it.
        insertRow(-4L, 3);
        if (preferences.prefs.getBoolean("pref_show_news_list_summary_notification", true)
                && !summaryCache.prefs.getBoolean("pref_daily_notifications_enabled", false)) {
            insertRow(-5L, 6);
        }
        if (!promptState.isRatePromptHandled()) {
            insertRow(featureFlags.isEnabled() ? -15L : -13L, 9);
        }
        if (!promptState.isFeedbackPromptHandled()) {
            insertRow(-14L, 11);
        }
        if (preferences.shouldAskShare()) {
            insertRow(-8L, 13);
        }
        if (showNativeAds()) {
            // The size is read again each pass and grows with each ad; with 20 entries and no
            // other rows, ads go at 5 and 15, leaving 22 entries, so 25 is past the end.
            for (int position = 5; position < pieces.size(); position += 10) {
                insertRow(-3L, position);
            }
        }
    }

    private void insertRow(long id, int position) {
        // A row never goes at or past the end, so a short list gets fewer rows and none last.
        if (pieces.size() > position) {
            pieces.add(position, new Piece(id));
        }
    }

    @Override
    public boolean showNativeAds() {
        return featureFlags.isEnabled();
    }

    public void onUserNewsPieces(ArrayList<Piece> userNews) {
    }

    public void onEditorialPieces(List<Piece> editorial) {
    }

    public void onTrendingPieces(ArrayList<Piece> trendingPieces) {
    }

    /** A page of "for you" news: the hooks see its pieces, then the page callback takes them. */
    public void handleUserNewsResponse(UserNewsResponse response) {
        ArrayList<Piece> news = new ArrayList<>(response.news);
        onUserNewsPieces(news);
        ArrayList<Piece> trending = new ArrayList<>();
        List<Piece> editorial = new ArrayList<>();
        for (Piece piece : news) {
            (piece.entities != null && !piece.entities.isEmpty() ? trending : editorial).add(piece);
        }
        onEditorialPieces(editorial);
        onTrendingPieces(trending);
        // This path takes has_more from the response; onNewsResponse leaves hasMorePages alone.
        hasMorePages = response.has_more;
        if (loadCallback != null) {
            loadCallback.onPage(news, response.lastId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsResponse(NewsResponse response) {
        // loading and pendingResponse are cleared together under the fragment's lock.
        synchronized (this) {
            loading = false;
            pendingResponse = null;
        }
        if (loadCallback != null) {
            loadCallback.onPage(response.news, response.lastId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFetchError(FetchErrorEvent event) {
        // Only errors from the news job show the error.
        if (FetchNewsJob.class.equals(event.jobClass)) {
            showError();
        }
    }

    /** The network is back: a list that holds no news yet loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkAvailable(GossipApplication.NetworkAvailableEvent event) {
        // A list with no piece yet and no fetch running loads again.
        if (getLastPiece() == null && !loading) {
            loadPieces(false);
        }
    }

    /** A prompt was answered: the rows are put in again without it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesUpdated(FavoritesUpdatedEvent event) {
        // A null favorites list means a prompt changed: the list keeps only real pieces and the
        // loading row, and the rows are put in again. Other events only refresh.
        if (event.favorites == null) {
            List<Piece> list = new ArrayList<>();
            for (Piece piece : pieces) {
                if (piece.id > 0 || piece.id == -1L) {
                    list.add(piece);
                }
            }
            pieces = list;
            insertSpecialRows();
        }
        adapter.refresh();
    }

    @Override
    public View.OnClickListener retryAction(Snackbar snackbar) {
        return new AlertDialogClickListener(this, 1, snackbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newPiecesBanner = view.findViewById(R.id.new_pieces_banner);
        newPiecesBanner.setOnClickListener(new DispatchClickListener(4, this));
        // Subclasses set up their own layout and adapter first and start loading themselves.
        if (getClass() == LatestNewsListFragment.class) {
            onPiecesLoaded(pieceManager.getLatestPieces(), true);
            loadPieces(false);
        }
    }
}
