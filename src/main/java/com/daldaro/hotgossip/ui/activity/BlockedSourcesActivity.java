/*
 * Lists the blocked sources from PieceManager in sorted order, one row per source, each with a
 * remove control. onCreate copies the manager's blocked sources into the sources list and sorts
 * it. The inner SourceAdapter then reads that list for its count, its items and each row's text.
 * The up button in the action bar acts like back.
 */
package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicklisteners.BlockedSourceRemoveListener;
import app.entity.PieceManager;

import binding.TwoViewBinding;

import java.util.ArrayList;
import java.util.Collections;

public class BlockedSourcesActivity extends AppCompatActivity {
    /**
     * A sorted copy of the manager's blocked sources, taken once in onCreate. The adapter reads
     * only this copy, so the list shows a change only if this copy changes too.
     */
    public ArrayList sources;
    public PieceManager sourceManager;
    public ListView listView;
    public TwoViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        View inflate = getLayoutInflater().inflate(2131558429, null, false);
        ListView listView = (ListView) p_2.p(inflate, 2131362210);
        if (listView != null) {
            binding = new TwoViewBinding((ConstraintLayout) inflate, listView, 0);
            setContentView((ConstraintLayout) inflate);
            sourceManager = PieceManager.getInstance(this);
            sources = new ArrayList(sourceManager.getBlockedSources());
            // Sorts by natural ordering. Rows later cast each element to CharSequence, so the
            // elements must be both Comparable and CharSequence, as strings are.
            Collections.sort(sources);
            this.listView = (ListView) binding.secondView;
            this.listView.setAdapter(new SourceAdapter());
            this.listView.setDividerHeight(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        throw new NullPointerException("Missing required view with ID: " + inflate
                .getResources()
                .getResourceName(2131362210));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final class SourceAdapter extends BaseAdapter {
        public final BlockedSourcesActivity activity = BlockedSourcesActivity.this;

        @Override
        public final int getCount() {
            return sources.size();
        }

        @Override
        public final Object getItem(int i) {
            return sources.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            BlockedSourcesActivity blockedSourcesActivity = BlockedSourcesActivity.this;
            // A recycled row is reused only if it contains the name view; any other recycled view
            // is replaced by a freshly inflated row.
            if (view == null || view.findViewById(2131362191) == null) {
                view = blockedSourcesActivity.getLayoutInflater().inflate(2131558609, null);
            }
            ((TextView) view.findViewById(2131362191)).setText((CharSequence) blockedSourcesActivity.sources.get(i));
            // The remove listener is set again on every bind, because a recycled row still carries
            // the listener for its old position.
            view.findViewById(2131361955).setOnClickListener(new BlockedSourceRemoveListener(this, i));
            return view;
        }
    }
}
