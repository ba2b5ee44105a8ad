/*
 * Shows a fixed set of pieces whose ids arrive in the "extra_piece_ids" argument, built on the
 * shared list behaviour of BaseNewsListFragment. The ids are resolved through pieceManager once
 * the view exists, and pull-to-refresh stays off. A favorites-updated bus event rebinds the rows
 * so bookmark icons follow changes made elsewhere.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.daldaro.hotgossip.database.model.Piece;

import java.util.ArrayList;

import rd.FavoritesUpdatedEvent;

import org.greenrobot.eventbus.Subscribe;

public class CustomNewsListFragment extends BaseNewsListFragment {

    @Override
    public final void onPieceRead(Piece piece) {
        analytics.logPieceOpen(piece, "custom");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Subscribe
    public void onFavoritesUpdated(FavoritesUpdatedEvent event) {
        // Rebinds every row so favorite state read during binding matches the update.
        adapter.refresh();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setEnabled(false);
        recyclerView.setVisibility(View.VISIBLE);

        ArrayList<Long> itemIds = (ArrayList<Long>)getArguments().getSerializable("extra_piece_ids");
        // Without the argument nothing is loaded and no refresh is requested.
        if (itemIds == null) {
            return;
        }
        pieces = pieceManager.getPiecesByIds(itemIds);
        adapter.refresh();
    }

    @Override
    public final void onPieceClick(Piece item, int pos, boolean openImmediately) {
        // The caller's openImmediately is ignored; true is always passed on.
        super.onPieceClick(item, pos, true);
    }
}
