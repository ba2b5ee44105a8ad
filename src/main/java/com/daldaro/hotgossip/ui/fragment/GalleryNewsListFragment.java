package com.daldaro.hotgossip.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.activity.GalleryDetailActivity;
import com.daldaro.hotgossip.ui.util.NpaSpannedGridLayoutManager;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import ads.AdsManager;
import app.clicklisteners.ConstantResultFunction;
import app.clicklisteners.DispatchClickListener2;

/**
 * The latest pieces that have a picture, as a grid of pictures, page by page like the latest
 * news. A tap opens the gallery pager on that piece.
 */
public class GalleryNewsListFragment extends LatestNewsListFragment {
    public static final int SPAN_COUNT = 3;

    /** Only pieces with a picture. */
    @Override
    public List<Piece> prepareItems(List<Piece> list) {
        List<Piece> result = new ArrayList<>();
        for (Piece piece : super.prepareItems(list)) {
            // Rows with a negative id, such as the loading row, stay even without a picture; only
            // real pieces must have one.
            if (piece.id < 0 || piece.getImageURL(false) != null) {
                result.add(piece);
            }
        }
        return result;
    }

    /** The grid has no special rows. */
    @Override
    public void insertSpecialRows() {
    }

    /** A first page replaces the grid. */
    @Override
    public void onPiecesLoaded(List<Piece> list, boolean isCached) {
        hideLoading();
        // Unlike the base list, the grid never keeps its pieces for the new-pieces banner: every
        // first page, cached or not, replaces the grid.
        hasMorePages = true;
        page = 0;
        pieces = prepareItems(list);
        adapter.refresh();
    }

    /** Opens the pager on the piece; unless asked to open at once, an interstitial may come first. */
    public void openItem(Piece piece, int position, boolean openImmediately) {
        // Ids of zero or less are rows, not pieces, so a tap on them opens nothing.
        if (piece == null || piece.id <= 0) {
            return;
        }
        if (!openImmediately) {
            // The event is posted before the pager starts.
            EventBus.getDefault().post(new AdsManager.InterstitialEvent());
        }
        startActivity(new Intent(getContext(), GalleryDetailActivity.class)
                .putExtra("gallery_detail.extra.news_id", piece.id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NpaSpannedGridLayoutManager manager = new NpaSpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, SPAN_COUNT);
        manager.setSpanSizeLookup(new SpannedGridLayoutManager.SpanSizeLookup(new ConstantResultFunction()));
        recyclerView.setLayoutManager(manager);
        adapter = new GalleryAdapter();
        recyclerView.setAdapter(adapter);
        // The base list's listener reads a linear layout; the grid loads more at its end.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom; the loading check keeps a second
                // fetch from starting while one runs.
                if (loadingEnabled && hasMorePages && !loading && !list.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // The base list does this only for its own exact class, so the grid does it here, after
        // its layout and adapter are set: cached pieces first, then a fetch.
        onPiecesLoaded(pieceManager.getLatestPieces(), true);
        loadPieces(false);
    }

    /** The grid's cells: a picture each; the loading row from the base list. */
    public class GalleryAdapter extends BaseNewsAdapter {
        public final GalleryNewsListFragment fragment = GalleryNewsListFragment.this;

        @Override
        public BaseNewsHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            if (viewType == VIEW_TYPE_PIECE) {
                return new GalleryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gallery, parent, false));
            }
            // Other view types, such as the loading row, use the base list's holders.
            return super.onCreateViewHolder(parent, viewType);
        }

        public class GalleryHolder extends BaseNewsHolder {
            public final GalleryAdapter adapter = GalleryAdapter.this;
            public Piece item;
            public final ImageView image;

            public GalleryHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.gallery_image);
                itemView.setOnClickListener(new DispatchClickListener2(3, this));
            }

            @Override
            public void bind(Piece piece) {
                item = piece;
                // Clears the recycled cell's old picture so it doesn't show while the new one
                // loads.
                image.setImageDrawable(null);
                // Backgrounds cycle in bind order, not by position, through indexes 0 to 3.
                image.setBackgroundResource(BACKGROUND_RES[backgroundIndex++ % 4]);
                if (piece.getImageURL(false) != null) {
                    Picasso.get().load(piece.getImageURL(false)).fit().centerCrop().into(image);
                }
            }
        }
    }
}
