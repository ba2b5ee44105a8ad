/*
 * Shows the read-later pieces in a RecyclerView built in code. The adapter is replaced on every
 * resume with a fresh list from PieceManager, so pieces saved or unsaved elsewhere show on return.
 * Each save toggle in the list is sent to analytics.
 */
package com.daldaro.hotgossip.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.ui.util.NpaLinearLayoutManager;

import analytics.AnalyticsTracker;
import app.entity.PieceManager;
import app.lists.PieceAdapter;

/** The pieces kept for later, read again each time the list is shown. */
public class ReadLaterFragment extends Fragment implements PieceAdapter.Listener {
    public AnalyticsTracker analytics;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsTracker.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new NpaLinearLayoutManager());
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreateView in the fragment lifecycle, so recyclerView already exists.
        // The fragment is passed both as the adapter's owner and as its Listener.
        recyclerView.setAdapter(new PieceAdapter(this, PieceManager.getInstance(getContext()).getReadLaterPieces(), this));
    }

    @Override
    public void onSavedChanged(Piece piece, boolean saved) {
        analytics.logReadLater(piece, saved);
    }
}
