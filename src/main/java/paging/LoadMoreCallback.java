package paging;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;

import java.util.List;

/** Takes a next page of news, if it follows the list's last piece. */
public final class LoadMoreCallback implements LatestNewsListFragment.PageCallback {
    public final LatestNewsListFragment fragment;

    public LoadMoreCallback(LatestNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPage(List<Piece> news, long lastId) {
        Piece last = fragment.getLastPiece();
        // A page meant for a different last piece is dropped, so stale pages are not appended. An
        // empty list takes any page.
        if (last == null || last.id == lastId) {
            fragment.onMorePiecesLoaded(news);
        }
    }
}
